/*
 * Runs a native effects pipeline over camera textures on the GL thread. The constructor copies
 * model and image assets to external storage, copies the face alignment archive into the cache
 * directory and checks a license chosen by package name. createGLResource then creates the native
 * effect handle and a detector that reads from that cache directory. Each processTexture1 call
 * reads the frame back as RGBA through a shared framebuffer, converts it to NV21 for face
 * detection, lets the native side render the effects and returns its texture. destroyGLResource
 * frees the handle and GL objects and marks the next frame as first, so the buffers are rebuilt.
 */
package com.quavatro.ikcvcamera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.YUVTools.YUVTools;
import com.quavatro.ikcvcamera.gles.IKGLShaderProgram;
import com.quavatro.ikcvcamera.gles.IKGLTools;
import com.quavatro.ikcvcamera.utils.IKCVAssetsHelper;
import com.quavatro.inke.effects.EffectsNative;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 在GL线程调用，用于对视频进行美颜等处理
 */

public class IKCVTextureCustomProcess implements IKCVTextureProcessHandler {
	private int _texWidth;
	private int _texHeight;
	private final String TAG = "IKCVTextureCustomProcess";
	private Context _contextAPP;
	
	private int _detectFrameBufferHandle = 0;
	private int _detectTexHandle = 0;
	
	private IKGLShaderProgram _detectProgram = null;
	
	/**
	 * -1 means no native instance: createGLResource sets it, destroyGLResource resets it, and
	 * applyParams does nothing while it is -1.
	 */
	private int mEffectHandle = -1;

	/**
	 * Stays the identity matrix, so the native process call applies no extra rotation to its
	 * output.
	 */
	private float[] rotateMat = new float[16];

	private final int COUNT_DETECT_FACE_POINT = 106;

	/**
	 * While true, the next processTexture1 call creates the readback framebuffer and sizes the
	 * byte buffers below before reading any pixels.
	 */
	private boolean _isFirstRender = true;
	private byte[] bufferYUV = null;
	private byte[] bufferData = null;
	private ByteBuffer buffer = null;
	private int _frameBufferHandle = 0;

	String[] files = {"face_reshape_eagle.model", "face_white.png", "FaceAlimentV21.zip"};

	
	public IKCVTextureCustomProcess(Context context) {
		_contextAPP = context;
		Matrix.setIdentityM(rotateMat, 0);

		// All three names in files are copied into this subfolder of the app's external files
		// directory.
		String faceDetectPath = _contextAPP.getExternalFilesDir(null).getAbsolutePath() + File.separator + "handdetect";
		IKCVAssetsHelper.copyResources(_contextAPP, files, faceDetectPath);

		//鉴权
		String key = getKey(context);
		EffectsNative.checkLicense(key);

		// The detector is later pointed at getCacheDir, so the archive copied here must be there
		// before createGLResource runs.
		detectCopyResources(context);

	}
	/**
	 * Copies an asset into the cache directory under the same name, reading and writing in
	 * 1024-byte chunks.
	 */
	private static boolean copyAssetToDisk(Context context, String target) {
		try {
			File dir = context.getCacheDir();
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					return false;
				}
			}
			File f = new File(dir, target);
			if (!f.exists())
				if (!f.createNewFile())
					return true;
			// A file longer than 10 bytes counts as already copied and is kept; an empty file just
			// made by createNewFile is filled from the asset.
			if (f.length() > 10)
				return false;
			final InputStream is = context.getAssets().open(target);
			final FileOutputStream fos = new FileOutputStream(f);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			is.close();
			fos.close();
			return false;
		}   catch (final IOException e) {
			e.printStackTrace();
			return true;
		}
	}
	private String pkg = "";
	/**
	 * Caches the package name in pkg and maps it to a license key; a package matching no branch
	 * gets the same key as the first branch.
	 */
	private String getKey(Context context) {
		if (TextUtils.isEmpty(pkg)) {
			pkg = context.getPackageName();
		}
		if ("zyxd.fish.daltavia".equals(pkg)) {
			return "YOUR_LICENSE_KEY_1";
		} else if ("zysj.fish.daltavia".equals(pkg)) {
			return "YOUR_LICENSE_KEY_2";
		} else if ("com.yy.yd".equals(pkg)) {
			return "YOUR_LICENSE_KEY_3";
		} else if ("com.yzs.yl".equals(pkg)) {
			return "YOUR_LICENSE_KEY_4";
		} else if ("bdd.xld.com".equals(pkg)) {
			return "YOUR_LICENSE_KEY_5";
		} else if ("com.bbk.zyq".equals(pkg)) {
			return "YOUR_LICENSE_KEY_6";
		} else if ("com.yzs.yjn".equals(pkg)) {
			return "YOUR_LICENSE_KEY_7";
		} else if ("com.zysj.daltavia".equals(pkg)) {
			return "YOUR_LICENSE_KEY_8";
		} else if ("com.Jinlei.Meiyu".equals(pkg)) {
			return "YOUR_LICENSE_KEY_9";
		} else if ("com.zysj.cdx".equals(pkg)) {
			return "YOUR_LICENSE_KEY_10";
		} else if ("com.xld.shaiai".equals(pkg)) {
			return "YOUR_LICENSE_KEY_11";
		} else if ("com.zysj.qshl".equals(pkg)) {
			return "YOUR_LICENSE_KEY_12";
		} else if ("com.hntl.tl".equals(pkg)) {
			return "YOUR_LICENSE_KEY_13";
		} else if ("com.bbk.tangljy".equals(pkg)) {
			return "YOUR_LICENSE_KEY_14";
		}
		return "YOUR_LICENSE_KEY_1";
	}

	/**
	 * Forwards an effect toggle and its resource string to the native instance; calls made before
	 * createGLResource or after destroyGLResource are dropped.
	 */
	public void applyParams(int curEffectType,boolean bEnable,String res) {
		if (mEffectHandle != -1) {
			EffectsNative.applyEffectParam(mEffectHandle, curEffectType,bEnable, res, 0);
		}
	}

	private static void detectCopyResources(Context context) {
		String target = "FaceAlimentV21.zip";
		copyAssetToDisk(context, target);
	}

	@Override
	public void createGLResource(int width, int height) {
		_texWidth = width;
		_texHeight = height;
		
		if (mEffectHandle == -1) {
			// This object and the name of loadImage are handed to the native side, which matches
			// the method below, so the two must stay in step.
			mEffectHandle = EffectsNative.init(this, "loadImage", _texWidth, _texHeight, _contextAPP.getAssets());
			EffectsNative.setOutput(mEffectHandle, _texWidth, _texHeight, -1);

			String facedat = _contextAPP.getCacheDir().toString();
			EffectsNative.initDetector(mEffectHandle, facedat, EffectsNative.IKCV_INFER_MASK_FACEALIMENT, null);
		}
		
		if (_detectProgram == null) {
			_detectProgram = new IKGLShaderProgram(0);
		}
	}

	@SuppressLint("LongLogTag")
	public void loadImage(String url, int target, boolean isAsset) {
		try {
			InputStream is = new FileInputStream(url);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, target);
			if (bitmap != null) {
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			}
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "loadImage faild: " + url);
		}
	}

	@Override
	public void destroyGLResource() {
		// detector
		if (mEffectHandle != -1) {
			EffectsNative.uninit(mEffectHandle);
			mEffectHandle = -1;
		}
		
		if (_detectTexHandle != 0) {
			IKGLTools.destroyTexture(_detectTexHandle);
		}
		
		if (_detectFrameBufferHandle != 0) {
			IKGLTools.destroyFramebuffer(_detectFrameBufferHandle);
		}
		
		if (_detectProgram != null) {
			_detectProgram.release();
			_detectProgram = null;
		}

		if (_frameBufferHandle != 0) {
			IKGLTools.destroyFramebuffer(_frameBufferHandle);
			_frameBufferHandle = 0;
		}
		// The next frame makes the framebuffer and buffers again, at its own size.
		_isFirstRender = true;
	}

	//设置当前sdk的转向
	private EffectsNative.frameRotate getDetectRotation(int orientation) {
		// Any value other than 90, 180 or 270 falls to CLOCK_ROTATE_0.
		switch (orientation) {
			case 270:
				return EffectsNative.frameRotate.CLOCK_ROTATE_270;
			case 180:
				return EffectsNative.frameRotate.CLOCK_ROTATE_180;
			case 90:
				return EffectsNative.frameRotate.CLOCK_ROTATE_90;
			default:
				return EffectsNative.frameRotate.CLOCK_ROTATE_0;
		}
	}

	@Override
	public int processTexture1(int textureId, int width, int height, int orientation) {
		// detect
		orientation = getDeviceRotation(orientation, true) % 360;
		if (_isFirstRender) {
			onFirstRender(width, height);
			_isFirstRender = false;
		}
		// The readback leaves the buffer at position 0, so get copies the whole RGBA frame into
		// bufferData for the NV21 conversion.
		readPixels(textureId, buffer, width, height);
		buffer.get(bufferData, 0, bufferData.length);
		YUVTools.ARGBToNV21(bufferData, bufferYUV, width, height);
		EffectsNative.detect(mEffectHandle, bufferYUV, width, height, 0, getDetectRotation(orientation).ordinal(), getDetectRotation(0).ordinal(), false, System.currentTimeMillis());
		int texId = EffectsNative.process(mEffectHandle, textureId, rotateMat, System.currentTimeMillis());
		readPixels(texId, buffer, width, height);
		return texId;
	}

	private void onFirstRender(int width, int height) {
		// Buffers are sized from the first frame after the GL resources are made, so every later
		// frame until destroyGLResource must have the same width and height.
		if (_frameBufferHandle == 0) {
			int[] textures = new int[1];
			GLES20.glGenFramebuffers(1, textures, 0);
			_frameBufferHandle = textures[0];
		}
		// Example: a 1280x720 frame needs 3,686,400 RGBA bytes and 1,382,400 NV21 bytes, since
		// NV21 stores a full Y plane plus a quarter-size interleaved VU plane.
		buffer = ByteBuffer.allocate(width * height * 4);
		bufferData = new byte[buffer.capacity()];
		bufferYUV = new byte[width * height * 3 / 2];
	}

	/**
	 * Attaches the texture to the shared framebuffer only for the read, then detaches it and binds
	 * the default framebuffer so later drawing does not land in it; the final clear resets the
	 * position so callers read from the start.
	 */
	private void readPixels(int texId, ByteBuffer buffer, int width, int height) {
		buffer.clear();
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, _frameBufferHandle);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
				texId, 0);
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
				0, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

		buffer.clear();
	}

	/**
	 * Converts a Surface rotation constant to degrees; front and back cameras swap the 90 and 270
	 * results, ROTATION_270 gives 180 for both, and unknown values give 0.
	 */
	private int getDeviceRotation(int i, boolean cameraFacingFront) {
		int detectOrientation = 0;
		switch (i) {
			case Surface.ROTATION_0:
				detectOrientation = 0;
				break;
			case Surface.ROTATION_90:
				if (cameraFacingFront) {
					detectOrientation = 90;
				} else {
					detectOrientation = 270;
				}
				break;
			case Surface.ROTATION_180:
				if (cameraFacingFront) {
					detectOrientation = 270;
				} else {
					detectOrientation = 90;
				}
				break;
			case Surface.ROTATION_270:
				detectOrientation = 180;
				break;
		}
		return detectOrientation;
	}

	@Override
	public int processTexture(byte[] data, int width, int height, int RotateDegree,
							  int colorFormat, IKCVCamera texCamera) {
		return 1;
	}

}
