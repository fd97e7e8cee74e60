package com.fenleria.wowapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Logs the key hash that Facebook login asks for: the Base64 SHA-1 of the package's signing
 * certificate.
 */
public class HashKeyGenerator {

	/**
	 * Computes and logs the key hash of each signing certificate of the package; a package without
	 * a certificate logs nothing.
	 *
	 * @return the last hash computed, or null when there is none
	 */
	public static String GetSHA(Context context, String packageName) {
		String hash = null;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// signatures may be null. Then nothing is logged and null is returned.
			if (info.signatures != null) {
				for (Signature signature : info.signatures) {
					// "SHA" names SHA-1, so the digest is 20 bytes, which is 28 Base64 characters.
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					// NO_WRAP keeps the hash on one line with no trailing newline.
					hash = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
					Log.d("KeyHash", hash);
				}
			}
		} catch (Exception e) {
		}
		return hash;
	}
}
