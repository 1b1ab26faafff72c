/*
 * Declares the contract of an audio recording service: a provider that is initialized
 * asynchronously and then hands out its configuration, a recording session, an activity-bound
 * recorder, a record callback and a reporter. AudioRecordConfig holds the tunable values, read
 * either from a JSON string through Gson field names or from built-in defaults, and its getters
 * convert the second-based limits to milliseconds. WindowPlacement describes where the recorder's
 * window sits, through gravity, x/y offsets, a mode and an active region, and can only be created
 * by its Builder. The remaining nested interfaces and classes are callbacks and constant tables
 * shared by callers and implementations.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * The whole API is one interface, so every nested type is implicitly static, and the nested
 * interfaces and classes are implicitly public.
 */
@com.didichuxing.foundation.service.annotation.ServiceInterface
public interface RecordServiceProvider {

    /**
     * 初始化录音服务.
     *
     * @param callback  成功时回调
     * */
    void initAsync(SuccessCallback callback);

    /**
     * 获取录音配置
     * */
    AudioRecordConfig getConfig();

    /**
     * The accessors below expose the provider's collaborators; the shown code sets no rule on
     * whether repeated calls return the same instance.
     */
    ActivityRecorder getActivityRecorder();

    RecordCallback getRecordCallback();

    public com.didi.sdk.business.api.serving.core.Serving getServing();

    Session getSession();

    Reporter getReporter();

    /**
     * The session entry point takes an Activity together with a String key, while
     * ActivityRecorder.start takes only the Activity.
     */
    void start(Activity ctx, String key);

    void release();

    /**
     * 当前是否正在录音
     */
    boolean isRecording();

    /**
     * A session is controlled by stop, pause and resume, and reports through two separate observer
     * lists: Listener events and integer results through IntCallback.
     */
    interface Session {
        /**
         * 停止录音
         * */
        void stop();

        /**
         * 暂停录音
         */
        void pause();

        /**
         * 恢复录音
         */
        void resume();

        /**
         * 是否处于暂停状态
         */
        boolean isPaused();

        /**
         * The listener methods come in add/remove pairs, so a caller that registers a listener or
         * callback keeps the reference to remove it later.
         */
        void addListener(Listener listener);

        void removeListener(Listener listener);

        void addIntCallback(IntCallback callback);

        void removeIntCallback(IntCallback callback);
    }

    /**
     * 录音配置
     */
    class AudioRecordConfig {

        /**
         * Each SerializedName value is the JSON key Gson reads into the field below it; renaming a
         * Java field is harmless, but changing the annotation value changes the accepted JSON.
         */
        @SerializedName(value = "upload_url")
        private String mUploadUrl;

        /**
         * Gson leaves this at 0 when "max_retry" is absent, unlike createDefault, which uses 5.
         */
        @SerializedName(value = "max_retry")
        private int mMaxUploadRetry;


        /**
         * 音频过期时间（天）
         * */
        @SerializedName(value = "max_save_day")
        private int mAudioExpiredDay;

        /**
         * 录音文件切割长度（秒）
         * */
        @SerializedName(value = "auto_split_length")
        private int mAudioSegmentLen;

        /**
         * 敏感词汇文件上传地址.
         * */
        @SerializedName(value = "sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * 麦克风无响应时间（秒）.
         * */
        @SerializedName(value = "microphone_no_response_time")
        private int mGrantPermisTimeout;

        /**
         * 长录音限制时间（秒）
         */
        @SerializedName(value = "prolonged_duration")
        private int mProlongedRecordTime;

        /**
         * 第二个长录音限制时间（秒）
         */
        @SerializedName(value = "prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * This nested object comes from the "microphone_block" key and stays null when the key is
         * missing or when the config comes from createDefault.
         */
        @SerializedName(value = "microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        /**
         * 行程中的切割长度（秒）
         */
        @SerializedName(value = "guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /**
         * The DEFAULT_* values below are used only by createDefault; JSON parsing never falls back
         * to them.
         */
        private static final int DEFAULT_MAX_UPLOAD_RETRY =  5;

        private static final int DEFAULT_AUDIO_EXPIRED_DAY =  14;

        public static final int DEFAULT_AUDIO_SEGMENT_LEN =  5;

        /**
         * 180秒
         */
        public static final int DEFAULT_MICROPHONE_NO_RESPONSE_TIME = 180;

        /**
         * 600秒
         */
        public static final int DEFAULT_PROLONGED_RECORD_TIME = 600;

        public static final int DEFAULT_PROLONGED_RECORD_TIME2 = 1800;

        private static final int DEFAULT_GUARD_TRAVEL_TIME_SPLIT = 30;

        /**
         * The ...Ms getters multiply the stored seconds by this factor.
         */
        public static final int MILLIS_PER_SECOND = 1000;

        /**
         * 从JSON字符串构造一个AudioRecordConfig对象.
         *
         * <ul>
         * <li>请勿在主线程中调用.
         * </ul>
         *
         * @throws NullPointerException  如果JSON字符串为空，抛出.
         * @throws IllegalStateException  如果在主线程中调用.
         * @return  解析得到的AudioRecordConfig对象，解析失败时返回 NULL
         * */
        public static AudioRecordConfig fromJson2(String jsonStr)
                throws NullPointerException, JsonParseException {
            // Looper.myLooper() returns null on a thread with no looper, so only the main thread
            // itself fails this comparison; background threads pass whether or not they have a
            // looper.
            Looper mainLooper = Looper.getMainLooper();
            Looper curLooper = Looper.myLooper();
            if (mainLooper == curLooper) {
                // This IllegalStateException is unchecked and thrown before any parsing, so a
                // main-thread call fails even with valid JSON.
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, " +
                        "shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty is true for both null and "", so either one raises this
            // NullPointerException rather than returning null.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance, " +
                        "because of empty jsonStr.");
            }

            AudioRecordConfig config = null;
            try {
                Gson gson = new Gson();
                // Gson builds the object through the implicit no-arg constructor and fills only
                // the keys present, so missing int fields stay 0 and missing objects stay null;
                // for example {"max_retry":3} gives retry 3 and segment length 0.
                config = gson.fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                // A malformed string is logged and swallowed, so callers get null instead of an
                // exception and must null-check the result.
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }
            return config;
        }

        public static AudioRecordConfig createDefault() {
            // Only the listed fields are set. mMicrophoneBlock stays null, so a default config
            // reports null from getMicrophoneBlock().
            AudioRecordConfig config = new AudioRecordConfig();
            // Traced through the getters, a default config gives segment 5, expiry 14, guard split
            // 30, retry 5, getMicrophoneNoResponseTimeMs() 180000 and getProlongedRecordTimeMs()
            // 600000.
            config.setAudioSegmentLen(DEFAULT_AUDIO_SEGMENT_LEN);
            config.setAudioExpiredDay(DEFAULT_AUDIO_EXPIRED_DAY);
            config.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_TIME_SPLIT);
            config.setMaxUploadRetry(DEFAULT_MAX_UPLOAD_RETRY);
            config.setMicrophoneNoResponseTime(DEFAULT_MICROPHONE_NO_RESPONSE_TIME);
            config.setProlongedRecordTime(DEFAULT_PROLONGED_RECORD_TIME);
            config.setProlongedRecordTime2(DEFAULT_PROLONGED_RECORD_TIME2);
            // Both URLs are set to null explicitly, which matches a fresh field's value; a default
            // config therefore carries no upload address.
            config.setUploadUrl(null);
            config.setSensitiveWordsUploadUrl(null);
            return config;
        }

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String url) {
            mUploadUrl = url;
        }


        /**
         * 获取最大重试次数.
         * */
        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        /**
         * 设置最大重试次数.
         * */
        public void setMaxUploadRetry(int retry) {
            mMaxUploadRetry = retry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        /**
         * 音频过期时间(天).
         * */
        public void setAudioExpiredDay(int day) {
            this.mAudioExpiredDay = day;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int len) {
            mAudioSegmentLen = len;
        }

        public void setGuardTravelTimeSplit(int travelTimeSplit) {
            this.mGuardTravelTimeSplit = travelTimeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }


        public void setSensitiveWordsUploadUrl(String sensitiveWordsUploadUrl) {
            mSensitiveWordsUploadUrl = sensitiveWordsUploadUrl;
        }

        public int getMicrophoneNoResponseTimeMs() {
            // The value is stored in seconds and converted here, e.g. 180 gives 180000; the int
            // product is exact only up to 2147483 seconds, and larger values wrap.
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        public void setMicrophoneNoResponseTime(int time) {
            this.mGrantPermisTimeout = time;
        }

        public int getProlongedRecordTimeMs() {
            // Same conversion as above: 600 stored seconds give 600000 ms, and the default
            // constructor's 0 gives 0.
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime(int prolongedRecordTime) {
            this.mProlongedRecordTime = prolongedRecordTime;
        }

        public int getProlongedRecordTime2Ms() {
            // This uses the same int conversion, so the default of 1800 gives 1800000.
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int prolongerRecordTime2) {
            this.mProlongedRecordTime2 = prolongerRecordTime2;
        }

        /**
         * Returns null unless JSON supplied "microphone_block" or setMicrophoneBlock was called.
         */
        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            this.mMicrophoneBlock = microphoneBlock;
        }

        @Override
        public String toString() {
            return "AudioRecordConfig{"
                    + "mUploadUrl='" + mUploadUrl + '\''
                    + ", mMaxUploadRetry=" + mMaxUploadRetry
                    + ", mAudioExpiredDay=" + mAudioExpiredDay
                    + ", mAudioSegmentLen=" + mAudioSegmentLen
                    + ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl
                    + ", mGrantPermisTimeout=" + mGrantPermisTimeout
                    + ", mProlongedRecordTime=" + mProlongedRecordTime
                    + ", mMicrophoneBlock=" + mMicrophoneBlock
                    + '}';
        }

        /**
         * Filled by Gson from the "microphone_block" object with the keys text, tts, time_arr and
         * flag; it also implements Serializable, so it can be passed through Java serialization.
         */
        public static class MicrophoneBlock implements Serializable{

            /**
             * 提示内容.
             * */
            @SerializedName(value = "text")
            private String mText;

            /**
             * 播报内容.
             * */
            @SerializedName(value = "tts")
            private String mTts;

            /**
             * 时间数组.
             * */
            @SerializedName(value = "time_arr")
            private int[] mTimeArr;

            /**
             * 状态标志.
             * */
            @SerializedName(value = "flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                mTts = tts;
            }

            /**
             * Returns the stored array itself, so writes through the result change this block; it
             * is null when "time_arr" was absent.
             */
            public int[] getTimeArr() {
                return mTimeArr;
            }

            /**
             * Keeps the caller's array reference rather than a copy.
             */
            public void setTimeArr(int[] timeArr) {
                mTimeArr = timeArr;
            }

            /**
             * Gson leaves the flag at 0 when "flag" is absent.
             */
            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                this.mFlag = flag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints the array contents and prints "null" for a null array, so
                // this never throws on a missing time array.
                return "MicrophoneBlock{"
                        + "mText=" + mText
                        + ", mTts=" + mTts
                        + ", mTitmeArr=" + Arrays.toString(mTimeArr)
                        + ", mFlag=" + mFlag
                        + '}';
            }
        }
    }

    /**
     * The recorder is tied to an Activity; one start overload takes an explicit WindowPlacement
     * and the other does not, and stop takes the same Activity.
     */
    interface ActivityRecorder {

        void start(Activity ctx);

        void start(Activity ctx, WindowPlacement placement);

        void stop(Activity ctx);

        /**
         * 录音窗口的显示位置
         */
        final class WindowPlacement {

            /**
             * 默认模式.
             * */
            public static final int MODE_DEFAULT = -1;

            /**
             * 备用模式.
             * */
            public static final int MODE_ALT = -2;

            /**
             * 标准Gravity.
             *
             * @see Builder
             * @see android.view.Gravity
             */
            private final int gravity;

            /**
             * 水平偏移.
             *
             * @see Builder
             */
            private final int x;

            /**
             * 垂直偏移.
             *
             * @see Builder
             */
            private final int y;

            /**
             * 定位模式.
             *
             * @see Builder
             */
            private int mode;

            /**
             * 可用的显示区域
             * <p>坐标系与 {@link #x}, {@link #y} 一致.
             *
             * @see Builder
             */
            private final Rect activeRegion;

            /**
             * All fields are set once by the private constructor, and the class exposes only
             * getters.
             */
            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            /**
             * Returns the same Rect the builder passed in, not a copy.
             */
            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{"
                        + "mGravity=" + gravity
                        + ", mX=" + x
                        + ", mY=" + y
                        + ", mMode=" + mode
                        + ", mActiveRegion=" + activeRegion
                        + '}';
            }

            /**
             * Private, so Builder.build is the only way to create a placement.
             */
            private WindowPlacement(int gravity, int x, int y, int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }
            /**
             * WindowPlacement的构建器.
             *
             * @see WindowPlacement
             */
            public static class Builder {

                /**
                 * 默认可用区域（整个屏幕）
                 */
                private static final Rect DEFAULT_ACTIVE_REGION;
                static {
                    // Runs once at class initialization and takes the system display size in
                    // pixels at that moment; every later placement using the default region reuses
                    // this single Rect instance.
                    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                    DEFAULT_ACTIVE_REGION = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
                }

                /**
                 * 标准Gravity.
                 *
                 * @see android.view.Gravity
                 */
                private int gravity = Gravity.BOTTOM | Gravity.END;

                /**
                 * 水平偏移.
                 *
                 * @see #gravity
                 */
                private int x;

                /**
                 * 垂直偏移.
                 *
                 * @see #gravity
                 */
                private int y;

                /**
                 * 定位模式.
                 *
                 * @see WindowPlacement#MODE_DEFAULT
                 * @see WindowPlacement#MODE_ALT
                 */
                private int mode;

                /**
                 * 可用的显示区域
                 * <p>坐标系与 {@link #x}, {@link #y} 一致.
                 *
                 * @see #setActiveRegion()
                 */
                private Rect activeRegion;

                /**
                 * Set WindowPlacement gravity.
                 */
                @Deprecated
                public Builder setGravity(int gravity) {
                    // Overrides the builder's starting gravity of Gravity.BOTTOM | Gravity.END.
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * Set position offset with {@link WindowPlacement#MODE_DEFAULT}.
                 *
                 * @param x x-axis offset.
                 * @param y y-axis offset.
                 *
                 * @see #gravity
                 */
                public Builder setPosition(int x, int y) {
                    // Delegates with MODE_DEFAULT (-1); if no setPosition overload is called, mode
                    // stays at the field default 0 and x and y stay 0.
                    return setPosition(x, y, MODE_DEFAULT);
                }

                /**
                 * Set position offset.
                 *
                 * @param x x-axis offset.
                 * @param y y-axis offset.
                 * @param mode position mode.
                 *
                 * @see #gravity
                 */
                public Builder setPosition(int x, int y, int mode) {
                    // All three values are replaced together, so a later call overwrites any
                    // earlier offset and mode.
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public Builder setActiveRegion(Rect region) {
                    // Stores the reference as given, so the caller's later changes to the Rect
                    // show up in the built placement.
                    this.activeRegion = region;
                    return this;
                }

                public Builder setActiveRegion() {
                    // Shares DEFAULT_ACTIVE_REGION, the full-screen rectangle, among all builders
                    // that call this overload.
                    return setActiveRegion(DEFAULT_ACTIVE_REGION);
                }

                public WindowPlacement build() {
                    // One of the setActiveRegion overloads must run before build; the assert only
                    // checks this when assertions are enabled, and otherwise a null region is
                    // passed on.
                    assert activeRegion != null;
                    return new WindowPlacement(gravity, x, y, mode, activeRegion);
                }
            }

            /**
             * RetentionPolicy.SOURCE makes the compiler discard this annotation, so it can never
             * be read through reflection at run time.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface SourceOnly {
            }

        }
    }

    /**
     * Adds no methods, so a FullListener is used exactly like a Listener.
     */
    interface FullListener extends Listener{
    }

    /**
     * Four lifecycle callbacks for one recording: started, failed, completed normally and stopped.
     */
    interface Listener {

        /**
         * 当本次录音成功启动时的回调.
         */
        void onStart();

        /**
         * 当本次录音因某种原因失败时的回调.
         */
        void onError();

        /**
         * 当本次录音正常结束时的回调.
         */
        void onComplete();

        /**
         * 当录音结束时的回调.
         */
        void onStop();
    }

    /**
     * A single-method interface, so a lambda can implement it; the int received is one of the
     * result codes.
     */
    interface IntCallback {

        /**
         * @param result 结果码
         */
        void onResult(int result);
    }

    /**
     * 结果码
     */
    interface Constants {
        /**
         * The result codes run consecutively from 1 to 20, and each constant equals its own
         * suffix.
         */
        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;

        int CODE_5 = 5;

        int CODE_6 = 6;

        int CODE_7 = 7;

        int CODE_8 = 8;

        int CODE_9 = 9;

        int CODE_10 = 10;

        int CODE_11 = 11;

        int CODE_12 = 12;

        int CODE_13 = 13;

        int CODE_14 = 14;

        int CODE_15 = 15;

        int CODE_16 = 16;

        int CODE_17 = 17;

        int CODE_18 = 18;

        int CODE_19 = 19;

        int CODE_20 = 20;

        /**
         * The table mixes String and int constants, and many share a value, such as STATUS_3,
         * STATUS_11 and STATUS_14, which are all "1", so a received value cannot tell those
         * constants apart.
         */
        interface StatusCode {
            String STATUS_1 = "5";
            String STATUS_2 = "6";
            String STATUS_3 = "1";
            int STATUS_4 = 1;
            int STATUS_5 = 2;
            int STATUS_6 = 3;
            int STATUS_7 = 4;
            int STATUS_8 = 0;
            String STATUS_9 = "11";
            String STATUS_10 = "0";
            String STATUS_11 = "1";
            String STATUS_12 = "9";
            int STATUS_13 = -1;
            String STATUS_14 = "1";
            String STATUS_15 = "2";
            String STATUS_16 = "2";
            String STATUS_17 = "1";
            String STATUS_18 = "1";
            String STATUS_19 = "6";
            String STATUS_20 = "4";
            String STATUS_21 = "4";
            String STATUS_22 = "4";
            String STATUS_23 = "2";
            String STATUS_24 = "6";
            String STATUS_25 = "0";
            String STATUS_26 = "3";
            String STATUS_27 = "0";
            String STATUS_28 = "2";
            String STATUS_29 = "1";
            String STATUS_30 = "1";
            String STATUS_31 = "5";
            String STATUS_32 = "7";
            String STATUS_33 = "1";
            String STATUS_34 = "0";
            String STATUS_35 = "3";
            String STATUS_36 = "1";
            String STATUS_37 = "3";
            String STATUS_38 = "2";
            String STATUS_39 = "8";
            String STATUS_40 = "2";
            String STATUS_41 = "0";
            String STATUS_42 = "10";
            String STATUS_43 = "1";
            String STATUS_44 = "1";
            String STATUS_45 = "3";
            String STATUS_46 = "2";
            String STATUS_47 = "0";
            String STATUS_48 = "7";
            String STATUS_49 = "4";
            String STATUS_50 = "3";
            String STATUS_51 = "3";
            String STATUS_52 = "0";
            String STATUS_53 = "1";
            String STATUS_54 = "2";
            String STATUS_55 = "1";
            String STATUS_56 = "5";
            int STATUS_57 = 1;
            String STATUS_58 = "4";
            int STATUS_59 = 1;
            int STATUS_60 = 2;
            int STATUS_61 = 3;
            int STATUS_62 = 4;
            int STATUS_63 = 5;
            int STATUS_64 = 6;
            int STATUS_65 = 7;
        }

    }

    /**
     * Subclasses must implement the lifecycle and state methods; the class itself only holds an
     * optional IntCallback.
     */
    public abstract class RecordCallback {

        public abstract void onStart();

        public abstract void onPause();

        public abstract void onResume();

        public abstract void onStop();

        public abstract boolean isSilent();

        public abstract boolean hasError();

        /**
         * Protected, so subclasses can read or replace it directly as well as through getCallback.
         */
        protected IntCallback callback;

        /**
         * This constructor leaves callback null, so getCallback returns null until a subclass
         * assigns it.
         */
        public RecordCallback() {

        }

        public RecordCallback(IntCallback cb) {
            this.callback = cb;
        }

        public IntCallback getCallback() {
            return callback;
        }
    }

    /**
     * initAsync reports success through this callback, passing a RecordServiceProvider to
     * onSuccess.
     */
    interface SuccessCallback {

        void onSuccess(RecordServiceProvider recordServiceProvider);

    }

    /**
     * The overloads differ only in how many strings travel with the int code, from none up to
     * three.
     */
    interface Reporter{
        void report(int code);
        void report(int code, String msg);
        void report(int code, String msg, String extra);
        void report(int code, String msg, String extra1, String extra2);
    }
}
