/*
 * Checks that the running app is signed with an expected certificate. checkAppSign calls
 * checkMySignIsOk, which first requires a hard-coded package name. It then takes the first
 * signature from PackageManager, hashes its bytes with encryptionMD5 into hex, and compares the
 * result with myMD5 ignoring case. On a mismatch, a dialog offers to open app_url through
 * ApkUtil.startYingyongbao. getAPKSignatures separately reads the first signature of an APK file
 * through reflection on the hidden PackageParser class, and no method here calls it.
 */
package com.brinotia.bestidiom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;
import android.util.Log;

import com.brinotia.base.component.AiwordDialog;
import com.brinotia.bestidiom.R;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description:检测是否官方sing。
 */

public class SignUtil {

    /**
     * The expected digest is 32 uppercase hex characters. encryptionMD5 produces lowercase, so the
     * comparison ignores case.
     */
    public static final String myMD5 = "BF35A2E6ED91BB7E5CC3E7286CC7CB12";

    /**
     * The dialog appears only on failure, with a single positive button. The boolean is returned
     * either way, and the caller decides whether to continue.
     */
    public static boolean checkAppSign(final Activity context) {
        boolean isOk = checkMySignIsOk(context);
        if (!isOk) {
            AiwordDialog.showDialog(context,context.getString(R.string.dialog_title),
                    context.getResources().getString(R.string.errror_appsign),
                    "下载正版", null, null
                    , new AiwordDialog.DialogListener() {
                        @Override
                        public void submit() {
                            ApkUtil.startYingyongbao(context,context.getString(R.string.app_url));
                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void check(boolean isCheck) {

                        }
                    });
        }
        return isOk;
    }

    public static boolean checkMySignIsOk(Context context) {
        // A different package name fails immediately, before any signature is read.
        if(!context.getPackageName().equals("com.brinotia.bestidiom")){
            return false;
        }
        // getSignMd5Str returns "" when no signature could be read, and that never equals the
        // 32-character constant, so that case also fails.
        boolean isOK = SignUtil.getSignMd5Str(context, context.getPackageName()).equalsIgnoreCase(myMD5);
        Log.d("SignUtil", "getSignMd5Str isOk="+isOK);
        return isOK;
    }

    public static String getSignMd5Str(Context paramContext, String paramString) {
        String signStr = "";
        Signature localSignature = getAppSingInfo(paramContext, paramString);
        // A null signature leaves signStr empty rather than throwing.
        if (localSignature != null) {
            signStr = encryptionMD5(localSignature.toByteArray());
        }
        Log.d("SignUtil", "getSignMd5Str signStr="+signStr);
        return signStr;
    }

    public static Signature getAppSingInfo(Context paramContext, String paramString) {
        try {
            // Only the first signature is used. Any exception, such as the package not being
            // found, is printed and turned into null.
            Signature[] signature = paramContext.getPackageManager().getPackageInfo(paramString, PackageManager.GET_SIGNATURES).signatures;
            return signature[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptionMD5(byte[] paramArrayOfByte) {
        StringBuffer hexString = new StringBuffer();
        try {
            // If MD5 is unavailable, the catch leaves hexString empty, so "" is returned.
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.reset();
            messagedigest.update(paramArrayOfByte);
            byte[] arrayOfByte = messagedigest.digest();
            for (int i = 0; i < arrayOfByte.length; i++) {

                // The mask 0xFF stops sign extension: byte -1 would otherwise give "ffffffff".
                // toHexString drops leading zeros, so 0x0A gives "a", which is padded to "0a".
                // Each byte therefore adds exactly two characters, giving 32 for an MD5 digest.
                if (Integer.toHexString(0xFF & arrayOfByte[i]).length() == 1) {
                    hexString.append("0").append(Integer.toHexString(0xFF & arrayOfByte[i]));
                } else {
                    hexString.append(Integer.toHexString(0xFF & arrayOfByte[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString.toString();
    }

    //额外工具，可以获取未安装的apk
    public static Signature getAPKSignatures(String archiveFilePath) {//APK路径
        try {//反射代码
            // PackageParser is not public API, so it is reached by name. Its String constructor
            // takes the archive path.
            Class pkgParserCls = Class.forName("android.content.pm.PackageParser");
            Constructor constructor = pkgParserCls.getConstructor(new Class[]{String.class});
            Object pkgParser = constructor.newInstance(new Object[]{archiveFilePath});

            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            // The exact parameter list of parsePackage must exist on the device. Otherwise the
            // lookup throws, and the method returns null through the catch.
            Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage", new Class[]{File.class, String.class, DisplayMetrics.class, int.class});
            Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, new Object[]{new File(archiveFilePath), archiveFilePath, metrics, PackageManager.GET_SIGNATURES});

            // collectCertificates is invoked on the parsed package so that its mSignatures field
            // is filled before it is read below.
            Method pkgParser_collectCertificatesMtd = pkgParserCls.getDeclaredMethod("collectCertificates", new Class[]{pkgParserPkg.getClass(), int.class});
            pkgParser_collectCertificatesMtd.invoke(pkgParser, new Object[]{pkgParserPkg, PackageManager.GET_SIGNATURES});

            Field packageInfoFld = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            Signature[] info = (Signature[]) packageInfoFld.get(pkgParserPkg);

            System.out.println("SingInfo------showUninstallAPKSignatures--------" + info[0].toCharsString());

            // Only the first signature is returned, and an empty array ends in the catch with
            // null.
            return info[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
