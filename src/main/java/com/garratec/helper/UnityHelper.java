/*
 * Gives static access to the app's packaged assets: checking existence, reading bytes or UTF-8
 * text, and listing a folder. init must run first, because it captures the activity's
 * AssetManager. Before that, isFileExists returns false and getBytes returns null. Existence
 * results are cached per path in mFileTable, which isFileExists and getBytes both fill.
 */
package com.garratec.helper;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class UnityHelper {

	private static AssetManager sAssetManager = null;
	private static boolean isInit = false;
	/**
	 * Raw table from path to Boolean; no entry is ever removed, so the first answer for a path is
	 * kept.
	 */
	private static Hashtable mFileTable = new Hashtable();

	private static Activity sActivity = null;
	
	public static void init(Object object) {
		// Later calls are ignored, so the first activity's assets stay in use.
		if (isInit == false) {
			Activity activity = (Activity)object;
			sActivity = activity;
			sAssetManager = activity.getAssets();
			isInit = true;
		}
	}
	
	public static boolean isFileExists(String strFileName) {
		// A cached answer returns without opening the asset again.
		if (mFileTable.containsKey(strFileName)) {
			return (Boolean)mFileTable.get(strFileName);
		}
		boolean bIsExists = false;
		if (sAssetManager != null) {
			try {
				InputStream in = sAssetManager.open(strFileName);
				bIsExists = true;
				mFileTable.put(strFileName, true);
				in.close();
			}
			catch (Exception e) {
				mFileTable.put(strFileName, bIsExists);
			}
		}
		return bIsExists;
	}
	
	public static byte[] getBytes(String strFilePath) {
		byte[] b = null;
		if (sAssetManager != null) {
			try {
				InputStream in = sAssetManager.open(strFilePath);
				// The buffer is sized from available() and filled by a single read.
				b = new byte[in.available()];
				in.read(b);
				in.close();
				// An existing entry is left alone, so getBytes never overwrites an answer
				// isFileExists already cached.
				if (mFileTable.containsKey(strFilePath) == false) {
					mFileTable.put(strFilePath, true);
				}
			}
			catch (Exception e) {
				if (mFileTable.containsKey(strFilePath) == false) {
					mFileTable.put(strFilePath, false);
				}
			}
		}
		return b;
	}
	
	public static String[] getPathFiles(String path) {
		// Empty array when listing throws IOException.
		String[] ret = new String[0];
		try {
			ret = sAssetManager.list(path);
		} catch (IOException e) {
		}
		return ret;
	}
	
	public static String getString(String strFilePath) {
		byte[] data = getBytes(strFilePath);
		if (data != null) {
			try {
				// A missing or unreadable asset gives "", the same as an empty file.
				return new String(data, "utf-8");
			}
			catch (Exception e) {
				return "";
			}
		}
		return "";
	}
	
}
