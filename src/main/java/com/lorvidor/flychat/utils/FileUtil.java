/*
 * File helpers that share a static registry of temp files: createTempFile adds to it, and
 * deleteCreatedTempFiles deletes every registered file and empties it. createTempFile uses the
 * app's external cache dir while external storage is mounted, and the default temp dir otherwise.
 * getTempDir finds that directory by creating and then discarding a probe file. Other helpers copy
 * streams, read a whole file into bytes, write shorts as binary, format byte counts, and read
 * image bounds into ImageSize without decoding the pixels.
 */
package com.lorvidor.flychat.utils;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.lorvidor.flychat.base.App;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

	/**
	 * Static and shared by all callers, this list grows with each createTempFile until
	 * deleteCreatedTempFiles clears it. getCreatedTempFiles returns this live list itself.
	 */
	private static List<File> tempFiles = new ArrayList<File>();

	public static List<File> getCreatedTempFiles(){
		return tempFiles;
	}

	/**
	 * 创建一个临时文件，可调用方法{@link #deleteCreatedTempFiles()} 删除 <br/>
	 * 外部存储已挂载时创建在外部缓存目录，否则创建在系统默认临时目录
	 * @param prefix The prefix string to be used in generating the file's
	 *            name; must be at least three characters long
	 * @param suffix The suffix string to be used in generating the file's
	 *            name; may be <code>null</code>, in which case the
	 *            suffix <code>".tmp"</code> will be used
	 * @return 返回一个全新文件(非文件夹)
	 * @throws IOException If a file could not be created
	 */
	public static File createTempFile(String prefix, String suffix) throws IOException{
		File file;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File tempDir = App.getContext().getExternalCacheDir();
			// App.getContext supplies the context, so callers need not pass one.
			file = File.createTempFile(prefix, suffix, tempDir);
		}else{
			file = File.createTempFile(prefix, suffix);
		}
		tempFiles.add(file);
		return file;
	}

	/**
	 * 删除通过方法{@link #createTempFile(String, String)} 创建的所有临时文件
	 */
	public static void deleteCreatedTempFiles(){
		for(File file : tempFiles){
			file.delete();
		}
		// Clearing happens after the loop, because removing entries inside the for-each loop would
		// throw ConcurrentModificationException.
		tempFiles.clear();
	}

	public static void makeParentDirIfNeed(File file){
		File parentFile = file.getParentFile();
		if(!parentFile.exists()){
			// mkdirs creates every missing ancestor, not just the direct parent.
			parentFile.mkdirs();// 如果不存在父目录则创建一个
		}
	}

	public static void copyFile(File src,File dest) throws IOException{
		FileOutputStream fos = null;
		FileInputStream in = null;
		try{
			in = new FileInputStream(src);
			fos = new FileOutputStream(dest);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int len;
			// read returns -1 at end of stream, and the last chunk can be short, so only len bytes
			// are written. A 2500-byte file is copied as 1024, 1024 and 452 bytes.
			while((len = in.read(buffer)) != -1){
				fos.write(buffer, 0, len);
			}
			fos.flush();
		}finally{
			// Exceptions from the copy itself propagate to the caller, while failures while
			// closing are only printed.
			try{
				if(fos != null){
					fos.close();
				}
				if(in != null){
					in.close();
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}

	/**获取临时文件所在的文件夹
	 */
	public static File getTempDir() throws IOException{
		// The probe file lands in whichever directory createTempFile picks. It is deleted at once
		// and removed from tempFiles so the registry does not keep it, and its parent is returned.
		File file = FileUtil.createTempFile("circle_background_a78dd5", "");
		file.delete();
		tempFiles.remove(file);
		return file.getParentFile();
	}

	/**将文件的字节读取到字节数组
	 */
	public static byte[] getByteStream(File file){
		InputStream ins = null;
		try{
			ins = new FileInputStream(file);
			// The buffer is sized by available() and filled with a single read. Any exception
			// makes the method return null.
			byte[] buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
			return buffer;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public static void saveShortArrayToFile(short[] data, String secFlag){
		FileOutputStream fout = null;
		try{
			// secFlag is used as the path of the output file.
			fout = new FileOutputStream(secFlag);
			DataOutputStream dout = new DataOutputStream(fout);
			// DataOutputStream writes each short as two bytes, high byte first, so n shorts give a
			// 2n-byte file and 0x0102 becomes 01 02.
			for(short s : data)
				dout.writeShort(s);
			dout.flush();
			fout.flush();
			dout.close();
			fout.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(fout != null){
				try{
					fout.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	/**格式化文件长度
	 */
	public static String formetFileSize(long fileS){
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// The limits are 1024, 1024² and 1024³, and "#.00" always prints two decimals. For
		// example, 1536 gives 1.5, which prints as "1.50K", and 500 gives "500.00B".
		if(fileS < 1024){
			fileSizeString = df.format((double)fileS) + "B";
		}else if(fileS < 1048576){
			fileSizeString = df.format((double)fileS / 1024) + "K";
		}else if(fileS < 1073741824){
			fileSizeString = df.format((double)fileS / 1048576) + "M";
		}else{
			fileSizeString = df.format((double)fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**取得图片的宽度和高度
	 */
	public static ImageSize getImageSize(Uri imageUri){
		// The Uri's path component is read as a file system path.
		return getImageSize(imageUri.getPath());
	}

	/**取得图片的宽度和高度
	 */
	public static ImageSize getImageSize(String imagePath){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only the image header is read and no bitmap is allocated.
		// If decoding fails, Android sets outWidth and outHeight to -1.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int width = options.outWidth;
		int height = options.outHeight;

		ItalkLog.sysOut("image-size width:" + width + " height:" + height);

		return new ImageSize(width, height);
	}

	/** @class:图片宽度和高度类
	 */
	public static class ImageSize{
		private int imageWidth;
		private int imageHeight;

		public ImageSize(int imageWidth,int imageHeight){
			super();
			this.setImageWidth(imageWidth);
			this.setImageHeight(imageHeight);
		}

		public int getImageWidth(){
			return imageWidth;
		}

		public void setImageWidth(int imageWidth){
			this.imageWidth = imageWidth;
		}

		public int getImageHeight(){
			return imageHeight;
		}

		public void setImageHeight(int imageHeight){
			this.imageHeight = imageHeight;
		}
	}
}
