/*
 * Pushes a firmware image to the printer as a fixed, timed sequence. A few single commands are
 * sent first, each followed by a sleep. The stream is then sent in 1024-byte blocks, each as a
 * block index, its bitwise complement, the zero-padded data and a checksum. No replies are read,
 * so pacing depends entirely on Thread.sleep. The method returns 5 when reading the stream throws,
 * and -2 otherwise.
 */
package com.selrador.print.jx.impl;

import com.printer.sdk.PrinterInstance;
import com.selrador.print.jx.utils.CRC;
import com.selrador.print.jx.utils.CRC16;
import com.selrador.print.jx.utils.StringUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 打印机更新FLASH
 */
public class UpdatePrinter {
    /**
     * 更新
     */
    public static int update(InputStream inputAsStream, String resno, PrinterInstance printer) {
        DataInputStream in = new DataInputStream(inputAsStream);

        // Numbering starts at 1. The value is passed by value, so increments inside sendDataBlocks
        // never come back here.
        int blockIndex = 1;

        CRC sumCRC = new CRC16();

        byte data[] = new byte[1024];
        byte checkblock[] = new byte[]{(byte) 0x55};
        byte endchange[] = new byte[]{(byte) 0x31};
        // The resno string has its spaces removed and is parsed as hex into the start command.
        byte start[] = StringUtils.hexStringToByte(("" + resno
                + "")
                .replaceAll(" ", ""));

        // 第一步 清除flash存储区域
        printer.sendBytesData(new byte[]{});

        try {
            // An interrupt only ends this wait early and the sequence carries on. The catch clears
            // the thread's interrupt status.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 第二步 检查升级程序块
        printer.sendBytesData(checkblock);

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // 第三步 发送数据清除控制
        printer.sendBytesData(endchange);

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // 第四步 发送启动程序
        printer.sendBytesData(start);

        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 第五步 发送数据块
        try {
            sendDataBlocks(in, blockIndex, sumCRC, data, printer);
        } catch (IOException e) {
            e.printStackTrace();
            // Blocks already sent stay on the printer, and this code sends no cleanup command.
            return 5;
        }

        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return -2;
    }

    /**
     * 分块传送文件数据
     */
    public static void sendDataBlocks(DataInputStream in, int blockIndex, CRC sumCRC,
                                      byte[] data, PrinterInstance printer)
            throws IOException {
        int res;

        // A read can return fewer than 1024 bytes before the end of the stream. Each short read is
        // padded and sent as a full block, so the block count depends on how the stream delivers
        // data, not only on the file length.
        while ((res = in.read(data)) != -1) {
            sendBlock(blockIndex, data, res, sumCRC, printer);
            blockIndex++;
        }
    }

    /**
     * 分块发送
     */
    public static void sendBlock(int blockIndex, byte[] data, int count, CRC sumCRC,
                                 PrinterInstance printer)
            throws IOException {

        // Zero-fills the rest of the buffer so stale bytes from the previous block are not resent.
        // For example, a 300-byte read goes out with 724 trailing zeros.
        if (count < data.length) {
            for (int j = count; j < 1024; j++) {
                data[j] = 0x00;
            }
        }
        // update always passes a 1024-byte buffer, so from there only the first branch runs. The
        // second branch, with its 1000 ms pause, applies only to other callers.
        if (data.length == 1024) {
            printer.sendBytesData(new byte[]{});
        } else {
            printer.sendBytesData(new byte[]{});

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            printer.sendBytesData(new byte[]{});
        }
        byte bzsoh[] = new byte[]{(byte) blockIndex};

        // Only the low byte of the index is sent, so numbering wraps. For example, block 256 sends
        // 0x00 followed by its complement 0xFF.
        printer.sendBytesData(bzsoh);

        bzsoh[0] = (byte) ~blockIndex;
        printer.sendBytesData(bzsoh);

        printer.sendBytesData(data);

        // The checksum covers the whole padded buffer, including padding zeros.
        writeCRC(data, sumCRC, printer);


        try {
            // The 200 ms pause is the only pacing between consecutive blocks.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入校验值
     */
    private static void writeCRC(byte[] data, CRC crc, PrinterInstance printer)
            throws IOException {
        long longCRC = crc.calcCRC(data);
        byte[] bytes = new byte[crc.getCRCLength()];
        // Writes the checksum most-significant byte first. Byte i, counted from the low end, goes
        // to position length - 1 - i. With a length of 2 and a value of 0x1234, this sends 0x12
        // and then 0x34.
        for (int i = 0; i < crc.getCRCLength(); i++) {
            bytes[crc.getCRCLength() - i - 1] = ((byte) ((longCRC >> i * 8) & 0xff));
        }

        printer.sendBytesData(bytes);
    }

}
