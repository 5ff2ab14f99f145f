/*
 * Holds shared constants: one tag string and integer status codes. The codes are grouped by range:
 * -1 to 3 for device and Bluetooth state, 99 to 101 for connection, 200s for card reads, 300s for
 * ID-card reads and 999 for log info. All values are distinct, so a single switch can tell any two
 * apart.
 */
package com.syvorio.blenfc;

public class Constant {
    /**
     * Kept exactly as written, since code may compare against this literal value.
     */
    public static final String DLH_TAG = "D870802D";
    /**
     * Sits at 999, well outside every status range below.
     */
    public static final int LOG_INFO = 999;
     //低电量
    public static final int LOW_POWER = -1;
     //断开设备
    public static final int DISCONNECT_DEVICE = 0;
      //蓝牙未开启
    public static final int BLUETOOTH_NOT_ENABLED =1;
    //找到设备
    public static final int FIND_DEVICE =2;
     //没找到设备
    public static final int NO_FIND_DEVICE =3;
    //开始连接设备
    public static final int CONNECT_START =99;
    //连接设备成功
    public static final int CONNECT_SUCCESSFUL =100;
    //连接失败
    public static final int CONNECT_DISMISS =101;
     //初始化读卡成功
    public static final int INTI_READ_CARD_SUCCESSFUL =200;
     //读卡成功
    public static final int READ_CARD_SUCCESSFUL =201;
     //读卡错误
    public static final int READ_CARD_ERROR =202;
      //开始读取身份证
    public static final int READ_ID_CARD_START =300;
     //读取到身份证信息
    public static final int READ_ID_CARD_SUCCESSFUL =301;
     //读卡失败
    public static final int READ_ID_CARD_DISMISS =302;
    //读取身份证出错
    public static final int READ_ID_CARD_ERROR =303;
}
