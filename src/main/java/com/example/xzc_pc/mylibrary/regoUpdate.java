/*
 * Updates a device's firmware over a serial port and queries it for a reply. getVersion sends a
 * query and polls for the answer. UpdatePrinter runs two phases in order: updataMode sends an
 * entry sequence using the caller's port settings, then updatePrinter reopens the port with a
 * fixed 115200 suffix, handshakes and streams the image with YModem. Each phase opens and closes
 * the same PortObjects instance, so calls must not overlap.
 */
package com.example.xzc_pc.mylibrary;

import android.content.Context;
import android.util.Log;

import com.example.xzc_pc.mylibrary.port.PortObjects;
import com.example.xzc_pc.mylibrary.port.SerialPort;
import com.example.xzc_pc.mylibrary.ymode.YModem;

import java.io.InputStream;

public class regoUpdate {
    Context mContext;

    private YModem yModem;
    private PortObjects port;
    private String portName;
    private byte[] rev;
    private byte[] comein={0x1B, 0x09,0x1B, (byte)0xFA, 0x75, 0x70, 0x67, 0x72, 0x61, 0x64, 0x65 };
    private byte[] send = { (byte) 0x55};
    private byte[] end = {(byte) 0x32};
    private byte[] reardy = { (byte) 0x31 };
    private byte[] query={0x1D, 0x49, 0x41};
    private byte[] self={0x1D, 0x28, 0x41,0x02,0x00,0x00,0x02};
    /**
     * Scratch buffer that reads drain into; its contents are discarded.
     */
    private byte[] clear=new byte[900];
    private int num=0;
    boolean sendt=true;
    int result=0;
    /**
     * Passed to every OpenPort call, so setPermission must be called before the other methods to
     * take effect.
     */
    boolean per=false;

    public regoUpdate(){
        port = new SerialPort();
    }

    public void setPermission(boolean flag){
        this.per=flag;
    }
    //查询版本号
    public int getVersion(String portNumber, byte[] result) {
        // Returns 1 if opening fails, 2 on a short write, 3 if no reply arrives, and 0 otherwise,
        // including after an interrupt.
        int openResult = port.OpenPort(portNumber,per); // 打开端口
        if (openResult == 1) {
            byte[] buf=new byte[1024];
            // Drains stale input so that only bytes sent after the query land in result.
            port.ReadFromPort(buf);
            int written_length = port.WriteToPort(query, 0, query.length);
            if (written_length == query.length) {
                try {
                    Thread.sleep(100);
                    int k = 0;
                    // Polls every 100 ms and gives up when k reaches 60, so the wait is about 6.1
                    // s including the first sleep.
                    while (port.ReadFromPort(result, result.length) == 0) {
                        Thread.sleep(100);
                        k++;
                        if (k == 60) {
                            port.ClosePort();
                            return 3;
                        }
                    }
                } catch (InterruptedException e) {
                }
            } else {
                port.ClosePort();
                return 2;
            }
        } else {
            port.ClosePort();
            return 1;
        }
        port.ClosePort();
        return 0;
    }

    //进入升级模式
    public int UpdatePrinter(String portNumber,InputStream inputStream) {
        // Only -2 means the entry sequence was sent; updataMode's 0 (open failed) and 3 (short
        // write) are returned unchanged.
        int staus= updataMode(portNumber);
        if(staus==-2){//进入升级模式中
            return updatePrinter(false, inputStream , portNumber);
        }else {
            return staus;

        }
    }
    private int updataMode(String portNumber){
        int openResult = port.OpenPort(portNumber,per); // 打开端口
        int status=0;
        if (openResult == 1) {

            int written_length = port.WriteToPort(comein, 0, comein.length);
            if (written_length == comein.length) {
                try {
                    // Waits 2 s for the device to answer before draining and closing the port.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                port.ReadFromPort(clear);
                Log.d("updata", "1 writer shengji moshi ");
                status = -2;
            } else {
                status = 3;
            }
        }
        port.ClosePort();
        return status;
    }

    //准备升级
    private int updatePrinter(boolean sendstar, InputStream inputStream ,String portNumber) {
        int ready = -1;
        num = 0;
        // Keeps the part before the first ':' and appends the new rate, e.g. "ttyS1:9600" becomes
        // "ttyS1:115200".
        String portNumb=portNumber.split(":")[0]+":115200";
        int result = port.OpenPort(portNumb,per); // 初始化端口
        if (result == 1) { // 端口初始化成功
            port.ReadFromPort(clear);
            Log.d("updata","2 con 115200 ");
            int writed_length = port.WriteToPort(send, 0, send.length);
            if (writed_length == send.length) {
                ready = 0;
                rev=new byte[900];
                try {
                    Thread.sleep(2000); // 延时2000ms，用以接收response
                } catch (InterruptedException e) {
                }
                port.ReadFromPort(rev);
                Log.d("updata","3 writer 0x55 ");
            }else{
                ready = -1;
            }
        } else {
            // ready ends as 0 after a full write, -1 after a short write, or 2 if opening failed;
            // only 0 continues.
            ready = 2;
        }
        if (ready == 0)  {
            port.WriteToPort(reardy,0,reardy.length);
            Log.d("updata","4 writer 0x31 ");
            try {
                Thread.sleep(2000); // 延时2000ms，用以接收response
            } catch (InterruptedException e) {
            }
            port.ReadFromPort(rev);
            // YModem works on the port's raw streams, so the port must still be open here.
            yModem = new YModem(port.mInputStream, port.mOutputStream);
            int r1 = yModem.send(inputStream);
            if(r1==-2){
                // The closing byte is written only when send returns -2, but r1 is returned to the
                // caller either way.
                port.WriteToPort(end, 0, end.length);
            }
            Log.d("updata","5 writer 0x32 ");
            port.ReadFromPort(clear);
            // The port is closed whatever YModem returned.
            port.ClosePort();
            sendt=true;
            num = 0;
            return r1;
        }else {
            port.ClosePort();
            return ready;
        }
    }
}
