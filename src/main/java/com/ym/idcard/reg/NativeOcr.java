/*
 * Declares the native entry points of a card-recognition library, which is loaded once when the
 * class initializes. The native methods pass long handles between calls, plus arrays that carry
 * results back. A static counter tracks progress and can be set, increased or read from Java.
 */
package com.ym.idcard.reg;

import android.util.Log;

public class NativeOcr{	
	private static final String LIB = "IDCardengine";
	private static final String TAG = "NativeOcr";
	/**
	 * Static, so every instance shares it; Progress writes it and getProgress reads it.
	 */
	private static int mProgress=0;
	/**
	 * An add of 0 replaces the value and any other add increases it, so Progress(30,0) then
	 * Progress(10,1) returns 40.
	 */
	public static int Progress(int val, int add){
		if (add==0) {
			mProgress = val;
		}
		else {
			mProgress += val;
		}
		return mProgress;
	};
	public static int getProgress()
	{
	return mProgress;	
	}
	public native void setProgressFunc(long oe, boolean val);
	public native long DupImage(long ImageHandle, int [] datalong);
	public native int codeConvert(long ImageHandle,byte[]gba,int length);
	public native int doLineOCR(long basehandle,long layoutBaseinfo, long [] layoutInfo, 
			byte[] lineRect, int lineRectCount);
	public native int doImageBCR(long basehandle, long image, long[] idcardInfoBase);
	public native void freeBField(long basehandle,long bfield,int fieldCount);

	/**
	 * Takes a field handle and returns another handle, so fields are read by repeated calls.
	 */
	public native long getNextField(long bfield);//all the next field
	public native int getFieldId(long bfield);//bcr field id number
	public native int getFieldText(long bfield, byte [] out,int bcrwidth);//bcr OCR character
	public native int getFieldRect(long bfield, int [] rect);//bcr field rect

	public native long loadImageMem(long ImageHandle, long imagehandle, int id, int type, int flag);
	public native long getheadImgRect(long tempbase, int [] tempbaserect);
	public native int imageChecking(long tempbase, long bcrImageRoi, int flag);
	public native long SaveImage(long tempbase, long imageRoiTmp, byte [] savepath);
	public native int checkingCopyID(long tempbase);
	
	public native int startOCR(long[] m_pInterfacebase, byte[] serialNum,
			byte[] cLicuse, int RecogModel, int ScanOrientation);
	public native int startBCR(long[] m_pInterfacebase, byte[] serialNum,
			byte[] cLicuse, int RecogModel, byte[] loadpath);
	public native int startBCRBeiJing(long[] m_pInterfacebase, byte[] serialNum,
			byte[] cLicuse, int RecogModel, byte[] loadpath);
	public native int closeBCR(long[] m_pInterfacebase);
	public native int freeImage(long ImageHandle, long[] mImageHandle);
	public native int GetCardType(long m_BCRInit, long bcrImageRoi);
	public native int getLastErr(long baseHandle, byte[] errbuff, int n);
	public native int LicenseStr(byte[] licencetext);
	public native int setoption(long basehandle, byte[] cKey, byte[] cValue);


	static{
	// Runs once at class initialization, before any native method here can be used, and also
	// resets progress to 0.
	try {
		System.loadLibrary(LIB);			
		mProgress=0;
		Log.v(TAG,"load lib end");
	} catch (Exception e) {
		e.printStackTrace();
	}
	}	

	/**
	 * Empty body, so no native handle is released when the object is collected.
	 */
	@Override
	public void finalize() {}

}
