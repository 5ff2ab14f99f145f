/*
 * Stand-in for the DK309 reader vendor's ID-card record parser (vendor code, not served). The
 * record is the 256-byte text block of a Chinese resident ID card in UCS-2 little endian, fields
 * padded with spaces: name 30 bytes, sex code 2, nation code 4, birth date (yyyyMMdd) 16, address
 * 70, ID number 36, issuing authority 30, valid from 16, valid to 16, then 36 reserved; after it
 * come 1024 bytes of photo data. The photo is in the vendor's compressed WLT format, whose decoder
 * is native vendor code, so PhotoBmp stays null.
 */
package com.syvorio.blenfc.dkcloudid;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class IDCardData {
    static final int TEXT_LENGTH = 256;
    private static final int PHOTO_LENGTH = 1024;
    private static final int[] FIELD_LENGTHS = {30, 2, 4, 16, 70, 36, 30, 16, 16};

    private static final String[] NATIONS = {"汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依",
            "朝鲜", "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲", "高山",
            "拉祜", "水", "东乡", "纳西", "景颇", "柯尔克孜", "土", "达斡尔", "仫佬", "羌", "布朗", "撒拉",
            "毛南", "仡佬", "锡伯", "阿昌", "普米", "塔吉克", "怒", "乌孜别克", "俄罗斯", "鄂温克", "德昂",
            "保安", "裕固", "京", "塔塔尔", "独龙", "鄂伦春", "赫哲", "门巴", "珞巴", "基诺"};

    public Bitmap PhotoBmp = null;

    public final String name;
    public final String sex;
    public final String nation;
    public final String birthday;
    public final String address;
    public final String idNumber;
    public final String issuingAuthority;
    public final String startDate;
    public final String endDate;

    public IDCardData(byte[] record) {
        String[] f = new String[FIELD_LENGTHS.length];
        int offset = 0;
        for (int i = 0; i < FIELD_LENGTHS.length; i++) {
            int len = Math.max(0, Math.min(FIELD_LENGTHS[i], record.length - offset));
            f[i] = new String(record, offset, len, StandardCharsets.UTF_16LE).trim();
            offset += FIELD_LENGTHS[i];
        }
        name = f[0];
        sex = "1".equals(f[1]) ? "男" : "2".equals(f[1]) ? "女" : f[1];
        nation = nationName(f[2]);
        birthday = f[3];
        address = f[4];
        idNumber = f[5];
        issuingAuthority = f[6];
        startDate = f[7];
        endDate = f[8];
    }

    private static String nationName(String code) {
        try {
            int n = Integer.parseInt(code);
            if (n >= 1 && n <= NATIONS.length) {
                return NATIONS[n - 1];
            }
        } catch (NumberFormatException ignored) {
        }
        return code;
    }

    /**
     * Builds a card record in the layout above (text block + empty photo), for presenting a card
     * with NearbyReaders.Reader.presentIdCard. sexCode is "1" or "2", nationCode e.g. "01".
     */
    public static byte[] encode(String name, String sexCode, String nationCode, String birth, String address,
                                String idNumber, String authority, String validFrom, String validTo) {
        String[] values = {name, sexCode, nationCode, birth, address, idNumber, authority, validFrom, validTo};
        byte[] record = new byte[TEXT_LENGTH + PHOTO_LENGTH];
        int offset = 0;
        for (int i = 0; i < values.length; i++) {
            byte[] field = new byte[FIELD_LENGTHS[i]];
            for (int j = 0; j + 1 < field.length; j += 2) {
                field[j] = ' ';
            }
            byte[] text = (values[i] == null ? "" : values[i]).getBytes(StandardCharsets.UTF_16LE);
            System.arraycopy(text, 0, field, 0, Math.min(text.length, field.length) & ~1);
            System.arraycopy(field, 0, record, offset, field.length);
            offset += field.length;
        }
        Arrays.fill(record, offset, TEXT_LENGTH, (byte) 0);
        return record;
    }

    @Override
    public String toString() {
        return "姓名：" + name + "\r\n"
                + "性别：" + sex + "\r\n"
                + "民族：" + nation + "\r\n"
                + "出生日期：" + birthday + "\r\n"
                + "住址：" + address + "\r\n"
                + "身份证号码：" + idNumber + "\r\n"
                + "签发机关：" + issuingAuthority + "\r\n"
                + "有效期限：" + startDate + "-" + endDate;
    }
}
