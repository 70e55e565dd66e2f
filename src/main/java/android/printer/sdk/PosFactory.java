/*
 * Keeps one shared driver and context, and lazily builds a single printer device and a single PSAM
 * device from them. registerCommunicateDriver must run before the first getter, because each
 * device takes the driver and context when it is constructed. Registering again later does not
 * reach devices already built. Destroy drops the driver and both devices so the next getter builds
 * new ones, but it leaves mContext set.
 */
package android.printer.sdk;

import android.content.Context;
import android.printer.sdk.impl.PosApiImpl;
import android.printer.sdk.impl.PsamApiImpl;
import android.printer.sdk.interfaces.IPosApi;
import android.printer.sdk.interfaces.IPsam;

import com.pda.zg.AbstractDriverComm;

public abstract class PosFactory {
	private static AbstractDriverComm mCommDriver; /* 驱动 */
	private static IPosApi posApi = null;
	private static IPsam psam = null;

	private static Context mContext=null; /* 上下文 */

	/**
	 * 注册驱动
	 * @param ctx         上下文环境
	 * @param commDirver  驱动
	 */
	public static void registerCommunicateDriver(Context ctx, AbstractDriverComm commDirver) {
		mContext = ctx;
		mCommDriver = commDirver;
	}

	/**
	 * 获得口袋打印 主板操作接口
	 */
	public static synchronized IPosApi getPosDevice() {
		if(posApi == null){
			posApi = new PosApiImpl(mContext, mCommDriver);
		}

		return posApi;
	}

	/**
	 * 获得口袋打印 PSAM操作接口
	 */
	public static synchronized IPsam getPsamDevice() {
		if(psam == null){
			psam = new PsamApiImpl(mContext, mCommDriver);
		}

		return psam;
	}

	/**
	 * 释放驱动及设备接口
	 */
	public static void Destroy() {
		// Only the static references are cleared; nothing is closed here, so call close on the
		// devices first if their communication and power should be shut down.
		if(mCommDriver!=null) {
			mCommDriver = null;
		}
		if(posApi!=null){
			posApi=null;
		}
		if(psam!=null){
			psam=null;
		}
	}
}
