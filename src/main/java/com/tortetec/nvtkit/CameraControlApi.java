/*
 * Declares a device-control contract on top of BaseApi. It holds int and short constants in small
 * value groups, plus boolean, int and String queries, action methods that return boolean, and
 * metadata calls that take strings and return MetaDataInfo. Every method except getLevel and
 * getHeight declares ChainedSqlException, so callers must catch or propagate it. No state,
 * threading or call order is set here. Those belong to the implementing class, and the constants
 * only gain meaning where that class reads them.
 */
package com.tortetec.nvtkit;

public interface CameraControlApi extends BaseApi
{
  /**
   * Interface fields are implicitly public, static and final, so these modifiers add nothing.
   * OPTION_1 to OPTION_3 take 0, 1 and 2. Later groups restart at 0, so OPTION_1, OPTION_4 and
   * OPTION_18 all equal 0, and a received int cannot be mapped back to a single name.
   */
  static final int OPTION_1 = 0;

  static final int OPTION_2 = 1;

  static final int OPTION_3 = 2;

  /**
   * OPTION_4 to OPTION_7 are a four-value run from 0 to 3.
   */
  static final int OPTION_4 = 0;

  static final int OPTION_5 = 1;

  static final int OPTION_6 = 2;

  static final int OPTION_7 = 3;

  /**
   * OPTION_8 to OPTION_14 are short, in runs of 0 to 3 and 0 to 2. They widen to int without a
   * cast when passed to the int parameters of enable, hold or select, while storing an int into a
   * short variable needs an explicit cast.
   */
  static final short OPTION_8 = 0;

  static final short OPTION_9 = 1;

  static final short OPTION_10 = 2;

  static final short OPTION_11 = 3;

  static final short OPTION_12 = 0;

  static final short OPTION_13 = 1;

  static final short OPTION_14 = 2;

  /**
   * OPTION_15 is 1, and OPTION_16 and OPTION_17 are both 2, so those two names are interchangeable
   * by value.
   */
  static final int OPTION_15 = 1;

  static final int OPTION_16 = 2;

  static final int OPTION_17 = 2;

  static final int OPTION_18 = 0;

  static final int OPTION_19 = 1;

  static final int OPTION_20 = 2;

  /**
   * OPTION_21 to OPTION_26 interleave two runs: 21, 23 and 25 hold 0, 1 and 2, while 22, 24 and 26
   * hold 3, 4 and 5. Sorting them by value therefore gives 21, 23, 25, 22, 24, 26.
   */
  static final int OPTION_21 = 0;

  static final int OPTION_22 = 3;

  static final int OPTION_23 = 1;

  static final int OPTION_24 = 4;

  static final int OPTION_25 = 2;

  static final int OPTION_26 = 5;

  /**
   * OPTION_27 to OPTION_32 pair up as 0, 0, 1, 1, 2, 2, and OPTION_33 to OPTION_38 hold 4, 0, 5,
   * 1, 3, 2. As a result 0, 1 and 2 each appear three times in this block, while 3, 4 and 5 appear
   * once.
   */
  static final int OPTION_27 = 0;

  static final int OPTION_28 = 0;

  static final int OPTION_29 = 1;

  static final int OPTION_30 = 1;

  static final int OPTION_31 = 2;

  static final int OPTION_32 = 2;

  static final int OPTION_33 = 4;

  static final int OPTION_34 = 0;

  static final int OPTION_35 = 5;

  static final int OPTION_36 = 1;

  static final int OPTION_37 = 3;

  static final int OPTION_38 = 2;

  /**
   * Declaration order does not follow the name suffixes. OPTION_40 to OPTION_42 come first, then
   * OPTION_51 to OPTION_62 in four runs of 0, 1, 2, and OPTION_43 to OPTION_50 come last.
   */
  static final int OPTION_40 = 0;

  static final int OPTION_41 = 1;

  static final int OPTION_42 = 2;

  static final int OPTION_51 = 0;

  static final int OPTION_52 = 1;

  static final int OPTION_53 = 2;

  static final int OPTION_54 = 0;

  static final int OPTION_55 = 1;

  static final int OPTION_56 = 2;

  static final int OPTION_57 = 0;

  static final int OPTION_58 = 1;

  static final int OPTION_59 = 2;

  static final int OPTION_60 = 0;

  static final int OPTION_61 = 1;

  static final int OPTION_62 = 2;

  /**
   * OPTION_43 to OPTION_50 run from 0 to 7, eight consecutive values, and 7 is the largest value
   * any constant here holds.
   */
  static final int OPTION_43 = 0;

  static final int OPTION_44 = 1;

  static final int OPTION_45 = 2;

  static final int OPTION_46 = 3;

  static final int OPTION_47 = 4;

  static final int OPTION_48 = 5;

  static final int OPTION_49 = 6;

  static final int OPTION_50 = 7;

  boolean isRecording() throws ChainedSqlException;

  boolean isConnected() throws ChainedSqlException;

  boolean isSupported() throws ChainedSqlException;

  boolean isBusy() throws ChainedSqlException;

  int getBatteryLevel() throws ChainedSqlException;

  int getZoomLevel() throws ChainedSqlException;

  String getModelName() throws ChainedSqlException;

  boolean isStreaming() throws ChainedSqlException;

  boolean isPowerOn() throws ChainedSqlException;

  String getFirmwareVersion() throws ChainedSqlException;

  int getExposure() throws ChainedSqlException;

  /**
   * getMetaData, getCurrentMeta, getCurrentInfo, getLocalMeta and getRawMeta all return
   * MetaDataInfo without arguments. Their signatures do not tell them apart, so only the
   * implementing code decides what each one yields.
   */
  MetaDataInfo getMetaData() throws ChainedSqlException;

  String getSerialNumber() throws ChainedSqlException;

  int getWhiteBalance() throws ChainedSqlException;

  String getDateTime() throws ChainedSqlException;

  String getMacAddress() throws ChainedSqlException;

  boolean isMuted() throws ChainedSqlException;

  boolean isLocked() throws ChainedSqlException;

  boolean isRecordingAudio() throws ChainedSqlException;

  boolean isAutoFocus() throws ChainedSqlException;

  int getFrameRate() throws ChainedSqlException;

  int getBitrate() throws ChainedSqlException;

  boolean isMotionDetected() throws ChainedSqlException;

  boolean isNightMode() throws ChainedSqlException;

  boolean isGpsEnabled() throws ChainedSqlException;

  boolean isHdr() throws ChainedSqlException;

  String getResolution() throws ChainedSqlException;

  int getVolume() throws ChainedSqlException;

  String getCodec() throws ChainedSqlException;

  boolean isLoopRecording() throws ChainedSqlException;

  String getStorageInfo() throws ChainedSqlException;

  int getBrightness() throws ChainedSqlException;

  boolean isStorageReady() throws ChainedSqlException;

  int getContrast() throws ChainedSqlException;

  MetaDataInfo getCurrentMeta() throws ChainedSqlException;

  boolean isTimestampOn() throws ChainedSqlException;

  String getLanguage() throws ChainedSqlException;

  NvtResult getResult() throws ChainedSqlException;

  boolean isCharging() throws ChainedSqlException;

  boolean isWifiOn() throws ChainedSqlException;

  boolean isTimeSynced() throws ChainedSqlException;

  boolean isAudioOn() throws ChainedSqlException;

  boolean isSdInserted() throws ChainedSqlException;

  int getSaturation() throws ChainedSqlException;

  MetaDataInfo getCurrentInfo() throws ChainedSqlException;

  boolean isMirrored() throws ChainedSqlException;

  boolean isFlipped() throws ChainedSqlException;

  boolean isSlowMotion() throws ChainedSqlException;

  boolean isTimelapse() throws ChainedSqlException;

  int getSharpness() throws ChainedSqlException;

  boolean isVideoOn() throws ChainedSqlException;

  boolean isPhotoMode() throws ChainedSqlException;

  boolean isPreviewOn() throws ChainedSqlException;

  boolean isGridOn() throws ChainedSqlException;

  boolean isLedOn() throws ChainedSqlException;

  boolean isButtonLocked() throws ChainedSqlException;

  int getQuality() throws ChainedSqlException;

  boolean isVibration() throws ChainedSqlException;

  boolean isReady() throws ChainedSqlException;

  int getStatusCode() throws ChainedSqlException;

  /**
   * The queryMeta overloads are chosen at compile time by argument count and static types. A call
   * queryMeta(a, b, c, null) is ambiguous, because null fits the String, int[] and String[] fourth
   * parameters alike. It compiles only with a cast such as (String[]) null.
   */
  MetaDataInfo queryMeta(String first, String second) throws ChainedSqlException;

  MetaDataInfo queryMeta(String first, String second, String third) throws ChainedSqlException;

  /**
   * queryMeta(a, b, c, 5, true) binds here and queryMeta(a, b, c, true, false) binds to the
   * two-boolean overload. A five-argument call with five Strings matches neither and fails to
   * compile.
   */
  MetaDataInfo queryMeta(String first, String second, String third, int value, boolean flag) throws ChainedSqlException;

  MetaDataInfo queryMeta(String first, String second, String third, String fourth) throws ChainedSqlException;

  MetaDataInfo queryMeta(String first, String second, String third, String fourth, String fifth, String sixth) throws ChainedSqlException;

  MetaDataInfo queryMeta(String first, String second, String third, boolean flag1, boolean flag2) throws ChainedSqlException;

  MetaDataInfo queryMeta(String first, String second, String third, int[] values) throws ChainedSqlException;

  MetaDataInfo queryMeta(String first, String second, String third, String[] items) throws ChainedSqlException;

  /**
   * These action methods report through both a boolean and ChainedSqlException, so callers have to
   * handle a false return and a thrown exception as separate outcomes.
   */
  boolean start() throws ChainedSqlException;

  boolean enable(int value) throws ChainedSqlException;

  /**
   * enableWithValue and setFlag each take two ints, so swapped arguments still compile. The order
   * has to be checked against the implementation.
   */
  boolean enableWithValue(int first, int second) throws ChainedSqlException;

  boolean stop() throws ChainedSqlException;

  boolean reset() throws ChainedSqlException;

  /**
   * updateMeta, sendMeta, removeMeta, applyMeta and readMeta each come in three- and four-string
   * forms. fetchMeta, writeMeta and storeMeta accept only three strings, so passing a fourth to
   * those is a compile error.
   */
  MetaDataInfo updateMeta(String first, String second, String third) throws ChainedSqlException;

  MetaDataInfo updateMeta(String first, String second, String third, String fourth) throws ChainedSqlException;

  boolean pause() throws ChainedSqlException;

  boolean disable(int value) throws ChainedSqlException;

  boolean setFlag(int first, int second) throws ChainedSqlException;

  /**
   * NvtConnection is the same type that DatabaseDriver.connect returns.
   */
  NvtConnection getConnection() throws ChainedSqlException;

  boolean resume() throws ChainedSqlException;

  boolean isVideoValid() throws ChainedSqlException;

  MetaDataInfo sendMeta(String first, String second, String third) throws ChainedSqlException;

  MetaDataInfo sendMeta(String first, String second, String third, String fourth) throws ChainedSqlException;

  String getVersion() throws ChainedSqlException;

  boolean checkFlag(int value) throws ChainedSqlException;

  boolean isAlive() throws ChainedSqlException;

  int getPort() throws ChainedSqlException;

  MetaDataInfo removeMeta(String first, String second, String third) throws ChainedSqlException;

  MetaDataInfo removeMeta(String first, String second, String third, String fourth) throws ChainedSqlException;

  String getId() throws ChainedSqlException;

  boolean hasFlag(int value) throws ChainedSqlException;

  int getTimeout() throws ChainedSqlException;

  boolean isRetry() throws ChainedSqlException;

  MetaDataInfo applyMeta(String first, String second, String third) throws ChainedSqlException;

  MetaDataInfo applyMeta(String first, String second, String third, String fourth) throws ChainedSqlException;

  boolean open() throws ChainedSqlException;

  boolean closeChannel(int value) throws ChainedSqlException;

  boolean isOpen() throws ChainedSqlException;

  boolean isClosed() throws ChainedSqlException;

  MetaDataInfo readMeta(String first, String second, String third) throws ChainedSqlException;

  MetaDataInfo readMeta(String first, String second, String third, String fourth) throws ChainedSqlException;

  boolean save() throws ChainedSqlException;

  boolean load(int value) throws ChainedSqlException;

  int getPriority() throws ChainedSqlException;

  boolean isPersistent() throws ChainedSqlException;

  MetaDataInfo fetchMeta(String first, String second, String third) throws ChainedSqlException;

  boolean flush() throws ChainedSqlException;

  boolean unlock(int value) throws ChainedSqlException;

  boolean isDirty() throws ChainedSqlException;

  boolean isSynchronized() throws ChainedSqlException;

  MetaDataInfo writeMeta(String first, String second, String third) throws ChainedSqlException;

  boolean refresh() throws ChainedSqlException;

  boolean hold(int value) throws ChainedSqlException;

  boolean isEmpty() throws ChainedSqlException;

  int getIndex() throws ChainedSqlException;

  MetaDataInfo storeMeta(String first, String second, String third) throws ChainedSqlException;

  boolean show() throws ChainedSqlException;

  boolean hide(int value) throws ChainedSqlException;

  int getCount() throws ChainedSqlException;

  boolean isFull() throws ChainedSqlException;

  String getLabel() throws ChainedSqlException;

  boolean select(int value) throws ChainedSqlException;

  boolean isEnabled() throws ChainedSqlException;

  boolean isActive() throws ChainedSqlException;

  String getTitle() throws ChainedSqlException;

  boolean deselect(int value) throws ChainedSqlException;

  int getOffset() throws ChainedSqlException;

  boolean isVisibleNow() throws ChainedSqlException;

  String getDescription() throws ChainedSqlException;

  boolean expand(int value) throws ChainedSqlException;

  boolean isLocal() throws ChainedSqlException;

  MetaDataInfo getLocalMeta() throws ChainedSqlException;

  String getHint() throws ChainedSqlException;

  boolean isRemote() throws ChainedSqlException;

  boolean isWaiting() throws ChainedSqlException;

  /**
   * Unlike its neighbours, getLevel has no throws clause. If ChainedSqlException is a checked
   * exception, an implementation cannot throw it from here and must handle failures inside.
   */
  int getLevel();

  int getWidth() throws ChainedSqlException;

  boolean isCompact() throws ChainedSqlException;

  /**
   * getHeight likewise declares no exception, while getWidth and getDepth around it do.
   */
  int getHeight();

  int getDepth() throws ChainedSqlException;

  int getScale() throws ChainedSqlException;

  boolean isRotated() throws ChainedSqlException;

  boolean isInverted() throws ChainedSqlException;

  boolean isStable() throws ChainedSqlException;

  boolean isLooping() throws ChainedSqlException;

  int getRepeat() throws ChainedSqlException;

  boolean isMuteOn() throws ChainedSqlException;

  boolean isTracking() throws ChainedSqlException;

  boolean isSmooth() throws ChainedSqlException;

  boolean isCropped() throws ChainedSqlException;

  boolean isFocused() throws ChainedSqlException;

  boolean isZoomed() throws ChainedSqlException;

  boolean isSelectable() throws ChainedSqlException;

  boolean isEditable() throws ChainedSqlException;

  int getSpeed() throws ChainedSqlException;

  String getPathName() throws ChainedSqlException;

  boolean isHidden() throws ChainedSqlException;

  boolean isOverlay() throws ChainedSqlException;

  boolean isFixed() throws ChainedSqlException;

  boolean isTransparent() throws ChainedSqlException;

  int getAlpha() throws ChainedSqlException;

  int getDelay() throws ChainedSqlException;

  MetaDataInfo getRawMeta() throws ChainedSqlException;

  boolean isAnimated() throws ChainedSqlException;

  boolean isBlinking() throws ChainedSqlException;

  String getName() throws ChainedSqlException;

  int getIndexValue() throws ChainedSqlException;

  boolean isTrimmed() throws ChainedSqlException;

  boolean isRequired() throws ChainedSqlException;

  boolean isOptional() throws ChainedSqlException;

  boolean isDeprecated() throws ChainedSqlException;

  boolean isGrouped() throws ChainedSqlException;

  boolean isHeld() throws ChainedSqlException;

  String getAlias() throws ChainedSqlException;
}
