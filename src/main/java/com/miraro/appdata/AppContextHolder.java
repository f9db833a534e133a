/*
 * Gathers device and app descriptors into public static fields for log events, checks and strips
 * or encrypts event fields by per-log-type rules, and reads a channel id from an APK file. The
 * static context must be assigned before any getter that dereferences it. The lazy getters compute
 * a value once and cache it in the matching public field, so a value assigned there beforehand
 * wins over the computed default. Channel reading tries the APK signing block first and falls back
 * to the ZIP end-of-central-directory comment. The ZIP helpers can be chained: EOCD lookup,
 * central directory offset, signing block, then entry lookup, all on little-endian buffers.
 */
package com.miraro.appdata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.miraro.appdata.config.LogTypeConfig;
import com.miraro.tencent.yybutil.apkchannel.v2.ApkSignatureSchemeV2Verifier;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AppContextHolder {

    /**
     * Shared application context read by getCoolosVersion, getLanguage2, getTimeZoneOffset and
     * getLocaleLanguage; getCoolosVersion dereferences it without a null check, while the
     * locale-based getters fall back to the default locale when it is null.
     */
    public static Context context;
    public static String channel;
    public static String appDataVersion;
    public static String androidVersion;
    public static String buildId;
    public static String coolosVersion;
    public static String osName;
    public static String timeZoneOffset;
    /**
     * Encryption in validateFields runs only when this key is non-empty and encryptMode is exactly
     * 1; otherwise fields marked for encryption are blanked instead of encrypted.
     */
    public static String encryptKey;
    public static int encryptMode;
    public static String cacheKey;
    /**
     * Compared against channelId by isChannelMatched; leaving either one empty makes every channel
     * match.
     */
    public static String channelFilter;
    public static String channelId;


    public static String getChannel() {
        return channel;
    }

    public static String getBuildId() {
        // Once a non-empty value is cached, Build.ID is never read again, so a value assigned to
        // buildId earlier takes precedence.
        if (TextUtils.isEmpty(buildId)) {
            buildId= Build.ID;
        }
        return buildId;
    }

    public static String getOsName() {
        if (TextUtils.isEmpty(osName)) {
            osName="Android";
        }
        return osName;
    }

    public static String getCoolosVersion() {
        if (TextUtils.isEmpty(coolosVersion)) {
            // The global setting is looked up only while the cache is empty; because the fallback
            // below is non-empty, the lookup runs at most once per process.
            coolosVersion = Settings.Global.getString(context.getContentResolver(), GOLOS_VERSION_PROPERTY);
        }
        if (TextUtils.isEmpty(coolosVersion)) {
            coolosVersion = "non coolos";
        }
        return coolosVersion;
    }

    public static String getLanguage2() {
        return getLocale(context).getLanguage();
    }

    public static String getTimeZoneOffset() {
        if (TextUtils.isEmpty(timeZoneOffset)) {
            // The raw zone offset in milliseconds is truncated to whole hours and ignores daylight
            // saving, e.g. 19800000 ms (+5:30) becomes "5". A null context caches "-1", which is
            // non-empty, so later assigning context does not recompute it.
            timeZoneOffset = String.valueOf(context == null ? -1 : TimeUnit.HOURS.convert(Calendar.getInstance(getLocale(context)).getTimeZone().getRawOffset(), TimeUnit.MILLISECONDS));
        }
        return timeZoneOffset;
    }

    public static boolean isEncryptEnabled() {
        // Both conditions are required: a mode of 1 with an empty key still counts as disabled.
        return !TextUtils.isEmpty(encryptKey) && encryptMode == 1;
    }

    private static final String GOLOS_VERSION_PROPERTY = "coolos.version";

    /**
     * Walks the event's declared fields by reflection, calling the getX/setX pair for each one.
     * The rule LogTypeConfig.fieldRules[fieldIndex][logTypeIndex] decides the outcome: 1 means
     * required, so an empty String, zero long or empty map fails and stops the loop; 0 means the
     * field is cleared; any other value leaves it as is. Reflection exceptions are printed and the
     * current isValid is returned, which is still true if no rule had failed yet.
     */
    public static boolean validateFields(Object event, String logType) {
        boolean isValid = true;
        Field[] fields = event.getClass().getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                String fieldName = fields[i].getName();
                // The logtype field is skipped, so it needs no entry in
                // LogTypeConfig.fieldIndexes.
                if (fieldName.equals("logtype")) {
                    continue;
                }
                // Builds bean accessor names by capitalising the first letter, e.g. field userId
                // maps to getUserId and setUserId; the event class must expose both as public
                // methods or getMethod throws NoSuchMethodException.
                String firstLetter = fieldName.substring(0, 1).toUpperCase();
                String getMethodName = "get" + firstLetter + fieldName.substring(1);
                String setMethodName = "set" + firstLetter + fieldName.substring(1);
                // Types are matched by their generic string form, so only String, primitive long
                // and Map<String, String> fields are processed and all other fields are ignored.
                // Every processed field needs an entry in fieldIndexes and logType needs one in
                // logTypeIndexes; a missing key unboxes null and the NullPointerException is not
                // among the caught exceptions.
                String fieldType = fields[i].getGenericType().toString();
                if (fieldType.equals("class java.lang.String")) {
                    Method getMethod = event.getClass().getMethod(getMethodName);
                    String value = (String) getMethod.invoke(event);
                    if (1 == LogTypeConfig.fieldRules[LogTypeConfig.fieldIndexes.get(fieldName)][LogTypeConfig.logTypeIndexes.get(logType)]) {
                        if (TextUtils.isEmpty(value)) {
                            isValid = false;
                            AppDataLogUtils.logError("DataValidation", "valid fail : " + firstLetter + fieldName.substring(1));
                            break;
                        }
                        // 需要加密
                        if (LogTypeConfig.encryptFields.containsKey(fieldName)) {
                            String fieldValue = LogTypeConfig.encryptFields.get(fieldName);
                            // A field qualifies for encryption when its configured value is "all"
                            // or contains the log type as a substring.
                            if ("all" == fieldValue || fieldValue.contains(logType)) {
                                if (isEncryptEnabled()) {
                                    // The ciphertext is Base64-encoded without line breaks and
                                    // written back through the setter, replacing the plain value
                                    // on the event itself.
                                    byte[] content = encryptAes(value);
                                    value = Base64.encodeToString(content, Base64.NO_WRAP);
                                    Method setMethod = event.getClass().getMethod(setMethodName, String.class);
                                    setMethod.invoke(event, value);
                                } else {
                                    Method setMethod = event.getClass().getMethod(setMethodName, String.class);
                                    // With encryption disabled a sensitive required field is
                                    // emptied rather than sent in plain text; this happens after
                                    // the emptiness check, so validation still passes.
                                    setMethod.invoke(event, "");
                                }
                            }
                        }
                    } else if (LogTypeConfig.fieldRules[LogTypeConfig.fieldIndexes.get(fieldName)][LogTypeConfig.logTypeIndexes.get(logType)] == 0) {
                        Method setMethod = event.getClass().getMethod(setMethodName, String.class);
                        setMethod.invoke(event, "");
                    }
                } else if (fieldType.equals("long")) {
                    Method getMethod = event.getClass().getMethod(getMethodName);
                    long value = (Long) getMethod.invoke(event);
                    if (1 == LogTypeConfig.fieldRules[LogTypeConfig.fieldIndexes.get(fieldName)][LogTypeConfig.logTypeIndexes.get(logType)]) {
                        // Zero counts as missing for required long fields, so a real value of 0
                        // cannot pass validation.
                        if (value == 0) {
                            isValid = false;
                            AppDataLogUtils.logError("DataValidation", "valid fail : " + firstLetter + fieldName.substring(1));
                            break;
                        }
                    } else if (LogTypeConfig.fieldRules[LogTypeConfig.fieldIndexes.get(fieldName)][LogTypeConfig.logTypeIndexes.get(logType)] == 0) {
                        Method setMethod = event.getClass().getMethod(setMethodName, long.class);
                        setMethod.invoke(event, 0);
                    }
                } else if (fieldType.equals("java.util.Map<java.lang.String, java.lang.String>")) {
                    Method getMethod = event.getClass().getMethod(getMethodName);
                    HashMap<String, String> map = (HashMap<String, String>) getMethod.invoke(event);
                    if (1 == LogTypeConfig.fieldRules[LogTypeConfig.fieldIndexes.get(fieldName)][LogTypeConfig.logTypeIndexes.get(logType)]) {
                        if (map.size() == 0) {
                            isValid = false;
                            AppDataLogUtils.logError("DataValidation", "valid fail : " + firstLetter + fieldName.substring(1));
                            break;
                        }
                    } else if (LogTypeConfig.fieldRules[LogTypeConfig.fieldIndexes.get(fieldName)][LogTypeConfig.logTypeIndexes.get(logType)] == 0) {
                        Method setMethod = event.getClass().getMethod(setMethodName, Map.class);
                        // Wrapping null in an Object array passes a single null argument to the
                        // setter; a bare null would be taken as an empty argument list.
                        setMethod.invoke(event, new Object[]{null});
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Returns the manifest meta-data bundle of the calling package, or null when the package
     * lookup throws or yields no ApplicationInfo.
     */
    public static Bundle getMetaData(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            AppDataLogUtils.logException("AppUtil", "Can not read appInfo from AndroidManifest.xml.", e);
            return null;
        }
        if (appInfo == null) {
            AppDataLogUtils.logError("AppUtil", "getMetaData : appInfo is null");
            return null;
        }
        return appInfo.metaData;
    }

    /**
     * Returns the package's own PackageInfo with no extra flags, or null for a null context or a
     * failed lookup, which is logged.
     */
    public static PackageInfo getPackageInfo4(Context context) {
        PackageInfo pi = null;
        if (context == null) {
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            AppDataLogUtils.logException("AppUtil", "Can not get package info, invalid package name.", e);
        }

        return pi;
    }

    public static String getAppDataVersion() {
        if (TextUtils.isEmpty(appDataVersion)) {
            // Fixed library version label used when nothing was assigned to appDataVersion.
            appDataVersion = "NewAppData_1.2.06";
        }
        return appDataVersion;
    }

    public static String getAndroidVersion() {
        if (TextUtils.isEmpty(androidVersion)) {
            androidVersion = "Android " + Build.VERSION.RELEASE;
        }
        return androidVersion;
    }

    /**
     * Returns the channelId property parsed from channel bytes, or null when no bytes are found or
     * parsing fails. The bytes come from the APK signing block; when that block lacks them, the
     * ZIP archive comment is read instead. I/O errors during the fallback propagate to the caller.
     */
    public static String readChannelId(String apk) throws IOException {
        byte[] channelBytes = null;

        try {
            // The block is cloned so the parser below works on its own copy.
            byte[] signatureBlock = ApkSigningBlockReader.readApkSignatureBlock(apk);
            if (signatureBlock != null) {
                channelBytes = signatureBlock.clone();
            }
        } catch (ApkSignatureSchemeV2Verifier.SignatureNotFoundException e) {
            // No channel block in the APK signing block: fall back to the ZIP archive comment
            byte[] commentBytes;
            if (apk != null && apk.length() > 0) {
                RandomAccessFile raf = new RandomAccessFile(apk, "r");
                if (raf.length() != 0L) {
                    // 找到EndofCentralDirectory的偏移量
                    long index = raf.length() - 22L;
                    raf.seek(index);

                    long startIndex;

                    int cc = raf.read();
                    boolean notFound = true;

                    for (startIndex = index; cc != -1; cc = raf.read()) {
                        byte[] sigBytes = new byte[]{(byte) 80, (byte) 75, (byte) 5, (byte) 6};
                        // Each attempt reads up to four bytes, but the seek below puts the file
                        // pointer back at the next earlier candidate, so partial matches do not
                        // skip positions.
                        if (cc == sigBytes[0] && raf.read() == sigBytes[1] && raf.read() == sigBytes[2] && raf.read() == sigBytes[3]) {
                            notFound = false;
                            break;
                        }
                        startIndex--;
                        raf.seek(startIndex);
                    }

                    if (notFound) {
                        throw new ZipException("archive is not a ZIP archive");
                    }

                    // 读取EndofCentralDirectory的内容
                    long position = 16L + 4L + startIndex;
                    raf.seek(position);

                    // Read the archive comment length
                    byte[] buffer = new byte[2];
                    raf.readFully(buffer);

                    UnsignedShort len = new UnsignedShort(buffer, 0);

                    int commentLength = len.value;

                    if (commentLength == 0) {
                        commentBytes = null;
                    } else {
                        commentBytes = new byte[commentLength];
                        // The comment bytes follow the length field directly, so they are read
                        // from the current file position.
                        raf.read(commentBytes);
                    }

                    raf.close();
                } else {
                    raf.close();
                    System.out.println("ERROR:[ZipEocdCommentTool]Your file length is zero!");
                    // channelBytes is still null on this path because the signing block read
                    // threw, so an empty file yields no channel id.
                    commentBytes = channelBytes;
                }
            } else {
                commentBytes = channelBytes;
            }

            channelBytes = commentBytes;
        }

        ChannelInfoParser channelInfo = null;

        // A ProtocolException from the parser is printed and leaves channelInfo null, making the
        // method return null.
        if (channelBytes != null) {
            try {
                byte[] data = channelBytes.clone();
                ChannelInfoParser parser = new ChannelInfoParser();
                parser.parse(data);
                channelInfo = parser;
            } catch (ProtocolException e3) {
                e3.printStackTrace();
            }
        }

        return channelInfo == null ? null : channelInfo.properties.getProperty("channelId");
    }

    /**
     * Returns def when the preferences object is null or the key is empty, so callers need no null
     * checks.
     */
    public static long getSavedLong(SharedPreferences pref, String name, long def) {
        if (pref == null || TextUtils.isEmpty(name)) {
            return def;
        }

        return pref.getLong(name, def);
    }

    /**
     * Silently does nothing for a null preferences object or an empty key; apply() commits the
     * value asynchronously.
     */
    public static void saveLong(SharedPreferences pref, String name, long value) {
        if (pref == null) {
            return;
        }

        SharedPreferences.Editor editor = pref.edit();
        if (editor != null && !TextUtils.isEmpty(name)) {
            editor.putLong(name, value);
            editor.apply();
        }
    }

    /**
     * The file name is the fixed prefix plus the package name, so each package gets its own index
     * file, opened in multi-process mode.
     */
    public static SharedPreferences getIndexPreferences(Context context) {
        return context.getSharedPreferences("pref_appdata_index" + context.getPackageName(), Context.MODE_MULTI_PROCESS);
    }

    /**
     * Uses the first locale of the current resource configuration and falls back to the JVM
     * default when context is null or no locale is available.
     */
    public static Locale getLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        }

        Locale locale = null;

        Configuration configuration = context.getResources().getConfiguration();
        if (configuration != null) {
            locale = configuration.getLocales().get(0);
        }

        if (locale == null) {
            locale = Locale.getDefault();
            AppDataLogUtils.logVerbose("CommonUtil", "Can not get locale from configuration, use default locale.");
        }

        return locale;
    }

    public static String getLocaleLanguage() {
         return getLocale(context).getLanguage();
    }

    /**
     * Builds a SimpleDateFormat from style codes 0 to 3, which line up with the
     * java.text.DateFormat FULL, LONG, MEDIUM and SHORT constants, always in the US locale so
     * month and day names stay English. For example (2, 3) gives the pattern "MMM d, yyyy h:mm a".
     * Time styles 0 and 1 both include the zone, and any other code throws
     * IllegalArgumentException.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static DateFormat getDateFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();

        String dateFormat = null;
        switch (dateStyle) {
            case 0:
                dateFormat = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                dateFormat = "MMMM d, yyyy";
                break;
            case 2:
                dateFormat = "MMM d, yyyy";
                break;
            case 3:
                dateFormat = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        String timeFormat;
        builder.append(dateFormat).append(" ");
        switch (timeStyle) {
            case 0:
            case 1:
                timeFormat = "h:mm:ss a z";
                break;
            case 2:
                timeFormat = "h:mm:ss a";
                break;
            case 3:
                timeFormat = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        builder.append(timeFormat);

        SimpleDateFormat format = null;
        format = new SimpleDateFormat(builder.toString(), Locale.US);

        return format;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Encrypts the UTF-8 bytes of content with a key derived from encryptKey by AesKeyHelper,
     * using the provider's default AES mode and padding. The derived string's bytes must form a
     * valid AES key length; an invalid key or any other listed crypto failure is printed and the
     * method returns null.
     */
    public static byte[] encryptAes(String content) {
        try {
            String keyString=AesKeyHelper.deriveKey(encryptKey);
            byte[] enCodeFormat=new SecretKeySpec(keyString.getBytes(), "AES").getEncoded();
            byte[] enCodeFormat2=enCodeFormat ;
            SecretKeySpec key = new SecretKeySpec(enCodeFormat2, "AES");// 转换为AES专用密钥
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化为加密模式的密码器
            byte[] result = cipher.doFinal(byteContent);// 加密
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean isChannelMatched() {
        // An unset filter or an unknown channel id never blocks; otherwise the match is exact and
        // case-sensitive.
        if (TextUtils.isEmpty(channelFilter) || TextUtils.isEmpty(channelId)) {
            return true;
        }

        return channelId.equals(channelFilter);
    }

    /**
     * Locates the ZIP end of central directory record by reading the file's tail into a
     * little-endian buffer. Returns a buffer positioned at the record together with the record's
     * absolute file offset, or null when the file is shorter than 22 bytes or no record is found.
     * maxCommentSize must lie between 0 and 65535.
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(
            RandomAccessFile apk, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
        }
        long fileSize = apk.length();
        if (fileSize < 22L) {
            return null;
        }
        // The buffer holds the 22-byte minimal record plus as much room for a comment as the file
        // allows, e.g. a 1000-byte file with maxCommentSize 65535 gives a 1000-byte buffer read
        // from offset 0.
        ByteBuffer buf = ByteBuffer.allocate((int) Math.min(maxCommentSize, fileSize - 22L) + 22);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - buf.capacity();
        apk.seek(bufOffsetInFile);
        apk.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
        checkLittleEndian(buf);

        // Scan backwards for the EOCD signature whose comment length matches its position
        int eocdOffsetInBuf = -1;
        int bufSize = buf.capacity();
        if (bufSize >= 22) {
            int eocdStartPos = bufSize - 22;
            int maxCommentLength = Math.min(eocdStartPos, 65535);
            // A candidate is accepted only if its comment length field equals the number of bytes
            // between it and the buffer end, which rejects signature bytes that happen to appear
            // inside a comment.
            for (int expectedCommentLength = 0; expectedCommentLength < maxCommentLength; ++expectedCommentLength) {
                int candidatePos = eocdStartPos - expectedCommentLength;
                if (buf.getInt(candidatePos) == 101010256 && (buf.getShort(candidatePos + 20) & 0xffff) == expectedCommentLength) {
                    eocdOffsetInBuf = candidatePos;
                    break;
                }
            }
        }
        if (eocdOffsetInBuf == -1) {
            return null;
        }
        buf.position(eocdOffsetInBuf);
        ByteBuffer eocdBuf = buf.slice();
        // slice() produces a big-endian view, so the byte order is set again to keep the readers
        // that follow working.
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
        return new Pair<>(eocdBuf, Long.valueOf(bufOffsetInFile + eocdOffsetInBuf));
    }

    /**
     * Reads the central directory start offset from an EOCD buffer and checks that the directory
     * lies before the record and ends exactly where the record starts. Offsets are read relative
     * to eocd.position(), so the slice from findEndOfCentralDirectory can be passed directly.
     */
    public static long readCentralDirectoryOffset(
            ByteBuffer eocd, long eocdOffset) throws ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        checkLittleEndian(eocd);
        // Offset of the start of the Central Directory, an unsigned 32-bit value at offset 16 of the EOCD record
        long cdStartOffset = eocd.getInt(eocd.position() + 16) & 0xffffffffL;
        if (cdStartOffset >= eocdOffset) {
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                    "ZIP Central Directory offset out of range: " + cdStartOffset
                            + ". ZIP End of Central Directory offset: " + eocdOffset);
        }

        // Size of the Central Directory, an unsigned 32-bit value at offset 12 of the EOCD record
        checkLittleEndian(eocd);
        // Masking with 0xffffffffL reads the size as unsigned, so values above 2 GB do not turn
        // negative.
        long cdRecordSize = eocd.getInt(eocd.position() + 12) & 0xffffffffL;
        if (cdStartOffset + cdRecordSize != eocdOffset) {
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                    "ZIP Central Directory is not immediately followed by End of Central"
                            + " Directory");
        }

        return cdStartOffset;
    }

    /**
     * Throws IllegalArgumentException unless the buffer is little-endian, since all ZIP and
     * signing block fields are read in that order.
     */
    public static void checkLittleEndian(ByteBuffer eocd) {
        if (eocd.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "24 kcolB"
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // " gis KPA"
    /**
     * The smallest possible block: 8-byte leading size, 8-byte trailing size and 16-byte magic
     * with no entries.
     */
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    public static Pair<ByteBuffer, Long> findApkSigningBlock(
            RandomAccessFile apk,
            long zipCentralDirectoryOffset)
            throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        // FORMAT:
        // OFFSET       DATA TYPE  DESCRIPTION
        // * @+0  bytes uint64:    size in bytes (excluding this field)
        // * @+8  bytes payload
        // * @-24 bytes uint64:    size in bytes (same as the one above)
        // * @-16 bytes uint128:   magic
        if (zipCentralDirectoryOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                    "APK too small for APK Signing Block. ZIP Central Directory offset: "
                            + zipCentralDirectoryOffset);
        }
        // Read the magic and offset in file from the footer section of the block:
        // * uint64:   size of block
        // * 16 bytes: magic
        ByteBuffer footer = ByteBuffer.allocate(24);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        // The footer is the 24 bytes immediately before the central directory: the trailing size
        // field followed by the two magic halves.
        apk.seek(zipCentralDirectoryOffset - footer.capacity());
        apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        if ((footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO)
                || (footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI)) {
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                    "No APK Signing Block before ZIP Central Directory");
        }
        // Read and compare size fields
        long apkSigBlockSizeInFooter = footer.getLong(0);
        // The size excludes only the leading 8-byte field, so it must cover at least the 24-byte
        // footer and leave room for adding 8 without overflowing an int.
        if ((apkSigBlockSizeInFooter < footer.capacity())
                || (apkSigBlockSizeInFooter > Integer.MAX_VALUE - 8)) {
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                    "APK Signing Block size out of range: " + apkSigBlockSizeInFooter);
        }
        // For example a footer size of 4088 gives totalSize 4096, and the block starts 4096 bytes
        // before the central directory.
        int totalSize = (int) (apkSigBlockSizeInFooter + 8);
        long apkSigBlockOffset = zipCentralDirectoryOffset - totalSize;
        if (apkSigBlockOffset < 0) {
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                    "APK Signing Block offset out of range: " + apkSigBlockOffset);
        }
        ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
        apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(apkSigBlockOffset);
        apk.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity());
        // The leading size must equal the trailing one; a mismatch means the bytes found are not a
        // consistent signing block.
        long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
        if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: "
                            + apkSigBlockSizeInHeader
                            + " vs "
                            + apkSigBlockSizeInFooter);
        }
        return new Pair<>(apkSigBlock, Long.valueOf(apkSigBlockOffset));
    }

    /**
     * Scans the length-prefixed id/value pairs of a signing block and returns a little-endian view
     * of the value of the first entry whose id equals blockId. Each entry carries an 8-byte length
     * that covers its 4-byte id plus the value, so lengths below 4 are rejected. The block's own
     * position and limit are restored on every exit, and a missing id throws
     * SignatureNotFoundException.
     */
    public static ByteBuffer findApkSigningBlockEntry(
            ByteBuffer apkSigningBlock, int blockId) throws ApkSignatureSchemeV2Verifier.SignatureNotFoundException {

        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }

        // FORMAT:
        // OFFSET       DATA TYPE  DESCRIPTION
        // * @+0  bytes uint64:    size in bytes (excluding this field)
        // * @+8  bytes pairs
        // * @-24 bytes uint64:    size in bytes (same as the one above)
        // * @-16 bytes uint128:   magic
        // Skip the leading size field and the trailing size field and magic
        int start = 8;
        int end = apkSigningBlock.capacity() - 24;
        // end is at least start only when the block is at least 32 bytes long, the same minimum as
        // APK_SIG_BLOCK_MIN_SIZE.
        if (end >= start) {
            int capacity = apkSigningBlock.capacity();
            if (end <= apkSigningBlock.capacity()) {
                int originalLimit = apkSigningBlock.limit();
                int originalPosition = apkSigningBlock.position();
                try {
                    apkSigningBlock.position(0);
                    apkSigningBlock.limit(end);
                    apkSigningBlock.position(start);

                    // Create a buffer which will read the pairs
                    ByteBuffer pairs = apkSigningBlock.slice();
                    pairs.order(apkSigningBlock.order());

                    int entryCount = 0;
                    while (pairs.hasRemaining()) {
                        entryCount++;
                        if (pairs.remaining() >= 8) {
                            long lenLong = pairs.getLong();
                            if (lenLong < 4 || lenLong > 2147483647L) {
                                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                                        "APK Signing Block entry #"
                                                + entryCount
                                                + " size out of range: "
                                                + lenLong);
                            }

                            int len = (int)lenLong;
                            // The next entry starts len bytes after the length field, i.e. after
                            // the id and value of this one.
                            int nextEntryPos = pairs.position() + len;
                            if (len <= pairs.remaining()) {
                                int id = pairs.getInt();
                                if (id == blockId) {
                                    int valueSize = len - 4;
                                    if (valueSize < 0) {
                                        throw new IllegalArgumentException("size: " + valueSize);
                                    }
                                    int pairsLimit = pairs.limit();
                                    int valuePosition = pairs.position();
                                    int valueEnd = valuePosition + valueSize;
                                    if (valueEnd < valuePosition || valueEnd > pairsLimit) {
                                        throw new BufferUnderflowException();
                                    }
                                    // Narrowing the limit makes the slice end exactly at the value
                                    // end; the finally block then widens it back.
                                    pairs.limit(valueEnd);

                                    ByteBuffer value;
                                    try {
                                        value = pairs.slice();
                                        value.order(pairs.order());
                                        pairs.position(valueEnd);
                                    } finally {
                                        pairs.limit(pairsLimit);
                                    }

                                    return value;
                                }

                                // Non-matching entries are skipped by jumping to the next entry
                                // instead of reading their values.
                                pairs.position(nextEntryPos);
                            } else {
                                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                                        "APK Signing Block entry #"
                                                + entryCount
                                                + " size out of range: "
                                                + len
                                                + ", available: "
                                                + pairs.remaining());
                            }
                        } else {
                            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                                    "Insufficient data to read size of APK Signing Block entry #"
                                            + entryCount);
                        }
                    }

                    throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                            "No Channel block in APK Signing Block");
                } finally {
                    // Position is reset to 0 before the limit is restored so that setting the
                    // original position afterwards stays within a valid limit.
                    apkSigningBlock.position(0);
                    apkSigningBlock.limit(originalLimit);
                    apkSigningBlock.position(originalPosition);
                }
            } else {
                throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
            }
        } else {
            throw new IllegalArgumentException("end < start: " + end + " < " + start);
        }
    }
}
