/*
 * Reads, writes and clears 16-byte blocks on a MifareClassic tag through one shared MifareDlhKey,
 * each block addressed by a type byte and a block number, with a zero status byte meaning success.
 * Higher-level methods combine several blocks into an RFIDInfo or a GPBM string. Other methods
 * check a two-bit flow-control flag in block (5,4) and in block (5,3). Those checks write, sleep
 * and read back until the new value appears, and they report failures to a BaseActivity with a
 * warning sound, vibration and usually a toast. The only shared state is the lazily created key
 * object, and every method expects a tag already taken from an intent.
 */
package com.syvorio.module_base.utils.nfc;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.nfclib.MifareDlhKey;

public class RFIDService {
    private final static String TAG = "RFIDService";
    /**
     * Created on first use by getDLHKey and then reused by every library call in this class.
     */
    private static MifareDlhKey DLH_KEY = null;

    private static MifareDlhKey getDLHKey()
    {
        if(DLH_KEY == null){
            DLH_KEY = new MifareDlhKey();
        }
        return DLH_KEY;
    }

    /**
     * 批量写入RFID数据
     * @param mfc
     * @param tagFromIntent
     * @param blockData10
     * @param blockData24
     * @param blockData30
     * @param blockData31
     * @param blockData32
     * @param blockData50
     * @param blockData52
     * @param nTimeout
     * @return
     */
    private static boolean writeRFIDBlocks(MifareClassic mfc, Tag tagFromIntent, byte[] blockData10, byte[] blockData24, byte[] blockData30, byte[] blockData31, byte[] blockData32, byte[] blockData50, byte[] blockData52, int nTimeout){
        byte result;
        // Writes seven blocks in the fixed order (1,0), (2,4), (3,0), (3,1), (3,2), (5,0), (5,2)
        // and stops at the first nonzero status, so a false result can leave the earlier blocks
        // already written and the later ones untouched.
        MifareDlhKey dlh = getDLHKey();
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)1, (byte)0, blockData10);
        if(result != 0)
        {
            return false;
        }
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)2, (byte)4, blockData24);
        if(result != 0)
        {
            return false;
        }
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)3, (byte)0, blockData30);
        if(result != 0)
        {
            return false;
        }
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)3, (byte)1, blockData31);
        if(result != 0)
        {
            return false;
        }
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)3, (byte)2, blockData32);
        if(result != 0)
        {
            return false;
        }
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)5, (byte)0, blockData50);
        if(result != 0)
        {
            return false;
        }
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)5, (byte)2, blockData52);
        return result == 0;
    }

    /**
     * 根据密钥类型，写单个数据块的数据
     * @param mfc
     * @param tagFromIntent
     * @param bBlockType  密钥
     * @param bBlockNum
     * @param bData
     * @return
     */
    public static boolean scanBottle_WriteRFIDBlock(MifareClassic mfc, Tag tagFromIntent, byte bBlockType, byte bBlockNum, byte[] bData) {
        MifareDlhKey dlh = getDLHKey();
        // The library returns a status byte, and only 0 is treated as success.
        byte result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, bBlockType, bBlockNum, bData);
	    return result == 0;
    }

    /**
     * 写单个数据块的数据
     * @param mfc
     * @param tagFromIntent
     * @param blockData54
     * @param nTimeout
     * @return
     */
    public static boolean scanBottle_WriteRFIDBlock(MifareClassic mfc, Tag tagFromIntent, byte[] blockData54, int nTimeout){
        byte result;
        MifareDlhKey dlh = getDLHKey();
        // Always targets type 5, block 4, the flow-control block that verifyFlow_Empty and
        // verifyFlow_Heavy read back after writing.
        result = dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)5, (byte)4, blockData54);
        return result == 0;
    }

    /**
     * 读单个数据块的数据
     * @param mfc
     * @param tagFromIntent
     * @param bBlockType
     * @param bBlockNum
     * @param data
     * @param nTimeout
     * @return
     */
    public static boolean readRFIDBlock(MifareClassic mfc, Tag tagFromIntent, int bBlockType, int bBlockNum, byte[] data, int nTimeout){
        MifareDlhKey dlh = getDLHKey();
        // The int arguments are narrowed to byte. The library fills data, and every caller here
        // passes a 16-byte buffer.
        byte result = dlh.DLHCARD_readBlockEx(mfc, tagFromIntent, (byte)bBlockType, (byte)bBlockNum, data);
        return result == 0;
    }

    private static String getUserCodeFormRFID(MifareClassic mfc, Tag tagFromIntent){
        MifareDlhKey dlh = getDLHKey();
        byte[] data = new byte[16];
        byte[] reldata = new byte[8];
        // The read status is not checked, so the string is built from whatever the
        // zero-initialised buffer holds after the call.
        dlh.DLHCARD_readUserCodeNewEx(mfc, tagFromIntent,data);
        // Only the first 8 of the 16 bytes form the user code.
        System.arraycopy(data, 0, reldata, 0, 8);
        return Convert.getASCIIString(reldata);
    }

    /**
     * 空瓶上架，接瓶成功需要的RFID数据
     * @param mfc
     * @param tagFromIntent
     * @return
     */
    public static RFIDInfo getAllRecordInfoFromRFID(MifareClassic mfc, Tag tagFromIntent) {
        RFIDInfo rfidInfo = getRecordInfoFromRFID(mfc, tagFromIntent);
        byte[] data31 = new byte[16];
        // If block 31 cannot be read, manufacturer, date and model stay unset, as mfcode does.
        if(!readRFIDBlock(mfc, tagFromIntent, 3, 1, data31, 0)) {
            return rfidInfo;
        }
        // Byte 0 is sign-extended, so a stored 0x90 becomes -112 rather than 144.
        int sccj = (int) data31[0];
        rfidInfo.setSccj(sccj);
        byte y1 = data31[4];
        // A date is built only when byte 4 is 1..127. Bytes 4-7 and 8-9 become characters joined
        // by a dash, so bytes '1','2','3','4','5','6' give "1234-56".
        if(y1 > 0) {
            String dt = String.format("%s%s%s%s-%s%s", (char) y1, (char) data31[5], (char) data31[6], (char) data31[7], (char) data31[8], (char) data31[9]);
            rfidInfo.setScrq(dt);
        }
        // Byte 10 is stored as the model byte without any conversion.
        byte gpxh = data31[10];
        rfidInfo.setGpxh(gpxh);
        return rfidInfo;
    }

    /**
     * 解析接瓶信息
     * @param mfc
     * @param tagFromIntent
     * @return
     */
    private static RFIDInfo getRecordInfoFromRFID(MifareClassic mfc, Tag tagFromIntent){
        RFIDInfo rfidInfo = new RFIDInfo();
        byte[] tempData = new byte[16];
        // Block (3,0) is read first, and its result is kept so the mfcode and office code below
        // are built only if both blocks (3,0) and (3,1) were read.
        boolean bRead30 = readRFIDBlock(mfc, tagFromIntent, 3, 0, tempData, 0);

        byte[] myNFCID = tagFromIntent.getId();
        // The chip serial comes from the tag's own ID, not from a data block, so it is set even
        // when every block read fails.
        String xpbm = Convert.bytesToHexString(myNFCID);
        rfidInfo.setChipsn(xpbm);

        String userCode = getUserCodeFormRFID(mfc, tagFromIntent);
        rfidInfo.setUsercode(userCode);

        byte[] data31 = new byte[16];
        // If block 30 or 31 cannot be read, mfcode and officeCode stay unset instead of being built
        // from zeros; the chip serial alone still identifies the chip.
        if(bRead30 && readRFIDBlock(mfc, tagFromIntent,3, 1, data31, 0)) {
            byte[] gpbm = new byte[11];
            // The mfcode is 11 bytes: bytes 0-7 of block (3,0) followed by bytes 12-14 of block
            // (3,1).
            System.arraycopy(tempData, 0, gpbm, 0, 8);
            System.arraycopy(data31, 12, gpbm, 8, 3);
            String gpbmstr = Convert.getASCIIString(gpbm);
            rfidInfo.setMfcode(gpbmstr);
            byte[] officecodeData = new byte[4];
            // The office code is bytes 12-15 of block (3,0), the same bytes that
            // clearOfficecodeblockdata zeroes.
            System.arraycopy(tempData, 12, officecodeData, 0, 4);
            String officeCode = Convert.getASCIIString(officecodeData);
            rfidInfo.setOfficeCode(officeCode);
        }

        byte[] data1 = new byte[16];
        boolean bDo = readRFIDBlock(mfc, tagFromIntent,2, 0, data1, 0);
        if(bDo)
        {
            byte[] data2 = new byte[16];
            // The library derives the 16-byte vacode from block (2,0). It is set only when that
            // block was read.
            getDLHKey().getVaCode(data1, data2);
            String vacode = Convert.getASCIIString(data2);
            rfidInfo.setVacode(vacode);
        }
        return rfidInfo;
    }

    public static boolean clearRFIDBlocks(MifareClassic mfc, Tag tagFromIntent)
    {
        byte[] b = new byte[16];
        // The same zeroed 16-byte array is written to all seven blocks. Any failing write stops
        // the sequence, leaving the blocks before it cleared.
        if(writeRFIDBlocks(mfc,tagFromIntent,b,b,b,b,b,b,b,10))
        {
            return true;
        }
        return false;
    }

    /**
     * 删除单个数据块的数据
     * @param mfc
     * @param tagFromIntent
     * @return
     */
    public static boolean clearOfficecodeblockdata(MifareClassic mfc, Tag tagFromIntent){
        byte[] b = new byte[16];
        byte result;
        // Read-modify-write: bytes 0-11 of block (3,0) are written back as read, so the mfcode
        // prefix survives. Only bytes 12-15 are zeroed. If the read fails, nothing is written.
        if(RFIDService.readRFIDBlock(mfc, tagFromIntent, 3, 0, b, 10)){
            b[15] = 0;
            b[14] = 0;
            b[13] = 0;
            b[12] = 0;
            result = RFIDService.getDLHKey().DLHCARD_writeBlockEx(mfc, tagFromIntent,(byte)3, (byte)0, b);
            return result == 0;
        }
        return false;
    }

    public static boolean verifyFlow_Empty(BaseActivity page, MifareClassic mfc, Tag tagFromIntent){
        byte[] blockData54 = new byte[DLHConstantFile.INDEX_16];
        //block54 标记当前数据
        if(readRFIDBlock(mfc, tagFromIntent, 5, 4, blockData54, 0))
        {
            // Bit 0 of byte 0 enables flow control. When it is clear, the scan is accepted without
            // any write.
            if(((blockData54[0] >> 0) & 1) == 1)
            {
                // Bytes 0 and 1 both 0xFF is the value this method itself writes on success, so a
                // second scan is rejected here.
                if(blockData54[0] == (byte)0xFF && blockData54[1] == (byte)0xFF){
                    page.playWarnSound();
                    page.startVibrator();
                    page.showToast("已经被标记为空瓶");
                    DLog.d(TAG,"扫描轻瓶，已经被标记为空瓶:B" + Utils.byte2bits(blockData54[0]));
                    return false;
                }
                // Bit 1 must already be set, which is the bit verifyFlow_Heavy writes. Without it,
                // the scan is rejected by the else branch.
                if(((blockData54[0] >> 1) & 1) == 1)
                {
                    byte[] blockData54_2;
                    // Up to 50 attempts, each sleeping 50 ms after the write and 5 ms after the
                    // read-back, so a failing tag blocks the calling thread for roughly 2.75 s.
                    // Bytes 2-15 are written back as read.
                    for(int i = 0; i < 50; i++)
                    {
                        blockData54[0] = (byte)0xFF ;
                        blockData54[1] = (byte)0xFF ;
                        scanBottle_WriteRFIDBlock(mfc, tagFromIntent, blockData54, 0);
                        try {
                            Thread.sleep(50);
                        } catch (Exception ignored) {
                        }

                        // A fresh zeroed buffer on each attempt keeps an earlier read-back from
                        // counting as success. The write and read statuses are ignored, and only
                        // the read-back bytes decide the result.
                        blockData54_2 = new byte[DLHConstantFile.INDEX_16];
                        readRFIDBlock(mfc, tagFromIntent, 5, 4, blockData54_2, 0);

                        try {
                            Thread.sleep(5);
                        } catch (Exception ignored) {
                        }

                        if(blockData54_2[0] == (byte)0xFF && blockData54_2[1] == (byte)0xFF){
                            //写入成功
                            return true;
                        }
                    }
                    page.playWarnSound();
                    page.startVibrator();
                    page.showToast("管控写入失败");
                    return false;
                }
                else
                {
                    page.playWarnSound();
                    page.startVibrator();
                    page.showToast("上一次重瓶未标记");
                    DLog.d(TAG,"扫描轻瓶，上一次重瓶未标记:B" + Utils.byte2bits(blockData54[0]));
                    return false;
                }
            }
            else
            {
                //直接跳过，未启用流程管控
                DLog.d(TAG,"扫描轻瓶，未启用流程管控:B" + Utils.byte2bits(blockData54[0]));
                return true;
            }
        }
        else{
            // A failed read gives sound and vibration but no toast, unlike the other rejection
            // paths.
            page.playWarnSound();
            page.startVibrator();
            return false;
        }
    }

    public static boolean verifyFlow_Heavy(BaseActivity page, MifareClassic mfc, Tag tagFromIntent){
        byte[] blockData54 = new byte[16];

        //block54 标记当前数据
        if(readRFIDBlock(mfc, tagFromIntent, 5, 4, blockData54, 0))
        {
            // Same enable bit as verifyFlow_Empty. When it is clear, control falls through to the
            // final return true.
            if((((blockData54[0] >> 0) & 1) == 1))
            {
                // Bit 1 already set means this step was done earlier, so the scan is rejected.
                if(((blockData54[0] >> 1) & 1) == 1)
                {
                    page.playWarnSound();
                    page.startVibrator();
                    page.showToast("已经被标记为重瓶");
                    DLog.d(TAG,"扫描重瓶，已经被标记为重瓶:B" + Utils.byte2bits(blockData54[0]));
                    return false;
                }
                else
                {
                    // Sets bit 1 and leaves every other bit of byte 0 and bytes 1-15 as read. For
                    // example, 0x01 becomes 0x03.
                    blockData54[0] |= 2;
                    blockData54[0] ^= 0;

                    // Same 50-attempt write, sleep and read-back loop as verifyFlow_Empty, but
                    // here success only needs bit 1 set in the read-back, whatever the other bits
                    // are.
                    for(int i = 0; i < 50; i++)
                    {
                        scanBottle_WriteRFIDBlock(mfc, tagFromIntent, blockData54, 0);
                        try {
                            Thread.sleep(50);
                        } catch (Exception ignored) {
                        }

                        byte[] blockData54_2 = new byte[DLHConstantFile.INDEX_16];
                        readRFIDBlock(mfc, tagFromIntent, 5, 4, blockData54_2, 0);

                        try {
                            Thread.sleep(5);
                        } catch (Exception ignored) {
                        }

                        if(((blockData54_2[0] >> 1) & 1) == 1)
                        {
                            return true;
                        }
                    }
                    page.playWarnSound();
                    page.startVibrator();
                    page.showToast("管控写入失败");
                    return false;
                }
            }
            else
            {
                //直接跳过，未启用流程管控
                DLog.d(TAG,"扫描重瓶，未启用流程管控:B" + Utils.byte2bits(blockData54[0]));
            }
        }
        else{
            page.playWarnSound();
            page.startVibrator();
            return false;
        }
        // Reached only from the branch where flow control is disabled, because every other path
        // returns earlier.
        return true;
    }

    /**
     * 检查重复保密编码
     * @param page
     * @param mfc
     * @param tagFromIntent
     * @return
     */
    public static boolean checkRepetitiveGPBM(BaseActivity page, MifareClassic mfc, Tag tagFromIntent){
        MifareDlhKey dlh = getDLHKey();
        byte[] blockData53 = new byte[DLHConstantFile.INDEX_16];
        // Byte 0 of block (5,3) is set to 0xA5 and the other 15 bytes are written back as read. A
        // block that already holds 0xA5 is rewritten and still returns true.
        if(readRFIDBlock(mfc, tagFromIntent, 5, 3, blockData53, 0))
        {
            //读取成功
            blockData53[0] = (byte) 0xA5;
            byte[] blockData53_2 = new byte[DLHConstantFile.INDEX_16];
            // Up to 10 attempts of about 55 ms each. The read-back buffer is reused across
            // attempts, so a failed read leaves the previous attempt's bytes in place.
            for(int i = 0; i < 10; i++)
            {
                dlh.DLHCARD_writeBlockEx(mfc, tagFromIntent, (byte)5, (byte)3, blockData53);
                try {
                    Thread.sleep(50);
                } catch (Exception ignored) {
                }

                readRFIDBlock(mfc, tagFromIntent, 5, 3, blockData53_2, 0);

                try {
                    Thread.sleep(5);
                } catch (Exception ignored) {
                }

                if(blockData53_2[0] == (byte) 0xA5)
                {
                    return true;
                }
            }
            page.playWarnSound();
            page.startVibrator();
            page.showToast("芯片标记失败");
            return false;
        }
        else{
            page.playWarnSound();
            page.startVibrator();
            page.showToast("芯片读取失败");
            return false;
        }
    }

    public static String getGPBM(MifareClassic mfc, Tag tagFromIntent){
        byte[] readData30 = new byte[16];           //保密编码1~3
        byte[] readData31 = new byte[16];           //保密编码3~6 与 标准瓶颈
        byte[] gpbm = new byte[11];
        //通过密钥扇区 读取 保密编码
        if(!readRFIDBlock(mfc, tagFromIntent, 3, 0, readData30, 0))
        {
            // A null result means one of the two blocks could not be read, which callers must
            // distinguish from a string result.
            return null;
        }
        if(!readRFIDBlock(mfc, tagFromIntent, 3, 1, readData31, 0))
        {
            return null;
        }
        byte[] lkm = new byte[12];
        byte[] bbyz = new byte[1];
        System.arraycopy(readData30, 0, gpbm, 0, 8);

        // Byte 15 of block (3,1) selects the layout. A value of 2 or 3 appends bytes 12-14 of
        // block (3,1) to the 8 bytes from block (3,0).
        System.arraycopy(readData31, 15, bbyz, 0, 1);
        if(bbyz[0] == 2 || bbyz[0] == 3){
            System.arraycopy(readData31, 12, gpbm, 8, 3);
        }
        else if(bbyz[0] == 4){
            // A value of 4 instead uses bytes 0-11 of block (3,0) as a 12-byte code.
            System.arraycopy(readData30, 0, lkm, 0, 12);
        }

        // Any other value of byte 15 returns the 11-byte array with its last 3 bytes left as
        // zeros.
        if(bbyz[0] == 4)
            return Convert.getASCIIString(lkm);
        else
            return Convert.getASCIIString(gpbm);
    }
}
