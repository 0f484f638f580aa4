/*
 * Lets the user view and edit their profile, pick a new avatar and upload it, then submit the
 * changes through a presenter. onCreate binds views, injects the bank lists, fills the form from
 * the cached UserInfo and then creates and starts the presenter. Identity card, Alipay and bank
 * card numbers are shown masked; focusing one of them loads the full value, and text watchers copy
 * that text into fields that toSave reads. An avatar pick goes from TakePhoto to takeSuccess, then
 * to an upload whose callback posts to a main-thread Handler, which stores the new URL in
 * userInfo.photo for the next save. toSave copies the form into the presenter's shared parameter
 * object and starts listening, and the success and failure callbacks or onDestroy stop it.
 */
package com.oblavo.lady.biz.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.R;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.CustomPopupWindow;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import java8.util.Optional;
import java8.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

import tom.hui.ren.core.BaseApplication;
import tom.hui.ren.utils.DateTimeUtil;

/**
 * Shared UI state relies on userInfo being loaded from the cache in initViews before any click
 * handler or callback runs.
 */
public class SettingsActivity extends TakePhotoActivity implements SettingsContacts.View {
    private static final String TAG = "SettingsActivity";
    /**
     * Message codes posted to mHandler by the upload callbacks so the UI update always runs on the
     * main looper.
     */
    private static final int MSG_CODE_UPLOAD_SUCCESS = 200;
    private static final int MSG_CODE_UPLOAD_FAILED = 400;
    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.toolbar_right)
    RelativeLayout mToolbarRight;
    @BindView(R.id.img_user_avatar)
    ImageView mImgUserAvatar;
    @BindView(R.id.item_pane_settings_avatar)
    RelativeLayout mItemPaneSettingsAvatar;
    @BindView(R.id.et_register_nick_name)
    EditText mTextRegisterNickName;
    @BindView(R.id.et_update_user_info_mobile)
    TextView mEtUpdateUserInfoMobile;
    @BindView(R.id.et_update_user_info_regtime)
    TextView mEtUpdateUserInfoRegtime;
    @BindView(R.id.et_update_user_info_balance)
    TextView mEtUpdateUserInfoBalance;
    @BindView(R.id.et_update_user_info_birth_date)
    EditText mEtUpdateUserInfoBirthDate;
    @BindView(R.id.et_update_user_info_real_name)
    EditText mEtUpdateUserInfoRealName;
    @BindView(R.id.et_update_user_info_identify_code)
    EditText mEtUpdateUserInfoIdentifyCode;
    @BindView(R.id.et_update_user_info_alipay_number)
    EditText mEtUpdateUserInfoAlipayNumber;
    @BindView(R.id.et_update_user_info_bank_name)
    EditText mEtUpdateUserInfoBankName;
    @BindView(R.id.et_update_user_info_bank_card_code)
    EditText mEtUpdateUserInfoBankCardCode;
    /**
     * Cached profile that fills the form and supplies fallback values in toSave; its photo is
     * replaced after a successful upload.
     */
    private UserInfo userInfo;

    private SettingsContacts.Presenter mPresenter;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private CustomPopupWindow mCustomPopupWindow;
    private Uri imageUri;
    /**
     * Unmasked values captured by the text watchers. They stay null until their field gains focus
     * or is edited, because the masked text is set before the watchers are attached.
     */
    private String identifyCode;
    private String alipayNumber;
    private String cardCode;
    private OptionPicker mOptionPicker;
    private DatePicker mDatePicker;
    private SweetAlertDialog mDialog;
    /**
     * True between toSave and the update callback, so onDestroy knows whether it still has to stop
     * listening.
     */
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Views must be bound and bank lists injected before initViews reads or writes any view,
        // and before a bank click uses bankNames.
        ButterKnife.bind(this);

        MyApplication.ComponentHolder.getUserBankComponent().inject(this);

        initData();
        initViews();

        setPresenter(new SettingsPresenter(this));
        getPresenter().start();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Prepares TakePhoto for a square (1:1) crop done by an external crop app, and compresses the
     * result to at most 50 * 1024 = 51200 bytes with a longest side of 800 pixels.
     */
    private void initData() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    @Override
    public void initViews() {
        // Requires a UserInfo cached under "user_reg_info_obj"; if there is none, the first field
        // access throws.
        userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        mToolbarText.setText(getText(R.string.text_user_info_update_title));

        mTextRegisterNickName.setText(userInfo.nickname);
        mEtUpdateUserInfoMobile.setText(userInfo.mobile);
        String regTime = "";
        // createTime is expected as a millisecond timestamp in a string; a null or non-numeric
        // value lands in the catch and leaves an empty date.
        try {
            regTime = DateTimeUtil.formatDate(new Date(Long.parseLong(userInfo.createTime)), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEtUpdateUserInfoRegtime.setText(regTime);
        mEtUpdateUserInfoBalance.setText(userInfo.balance);

        String birthDay = "";
        try {
            birthDay = DateTimeUtil.formatDate(new Date(Long.parseLong(userInfo.birthday)), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEtUpdateUserInfoBirthDate.setText(birthDay);
        // Sensitive numbers are shown through maskMiddle, so the field text holds stars until it
        // gains focus.
        mEtUpdateUserInfoIdentifyCode.setText(maskMiddle(userInfo.idCard));
        mEtUpdateUserInfoRealName.setText(userInfo.name);
        mEtUpdateUserInfoAlipayNumber.setText(maskMiddle(userInfo.alipayAccount));
        mEtUpdateUserInfoBankName.setText(userInfo.bank);
        mEtUpdateUserInfoBankCardCode.setText(maskMiddle(userInfo.cardNumber));

        Picasso.get().load(userInfo.photo).error(R.drawable.bg_user_avatar).into(mImgUserAvatar);

        mEtUpdateUserInfoIdentifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                identifyCode = s.toString().trim();
            }
        });
        // On focus, swaps the masked text for the full cached value; setText fires the watcher
        // above, so identifyCode then holds the real number.
        mEtUpdateUserInfoIdentifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mEtUpdateUserInfoIdentifyCode.setText(userInfo.idCard);
                }
            }
        });
        mEtUpdateUserInfoAlipayNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                alipayNumber = s.toString().trim();
            }
        });
        mEtUpdateUserInfoAlipayNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mEtUpdateUserInfoAlipayNumber.setText(userInfo.alipayAccount);
                }
            }
        });
        mEtUpdateUserInfoBankCardCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cardCode = s.toString().trim();
            }
        });
        mEtUpdateUserInfoBankCardCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mEtUpdateUserInfoBankCardCode.setText(userInfo.cardNumber);
                }
            }
        });
    }

    /**
     * Single handler for every clickable view, dispatched by view id; the birthday and bank fields
     * open pickers instead of the keyboard.
     */
    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.item_pane_settings_avatar,R.id.et_update_user_info_birth_date,R.id.et_update_user_info_bank_name})
    public void whenOnClick(View v) {
        if (R.id.toolbar_left == v.getId()) {
            goBack();
        } else if (R.id.toolbar_right == v.getId()) {
            toSave();
        } else if (R.id.item_pane_settings_avatar == v.getId()) {
            showAvatarSelectMenu();
        }else if(R.id.et_update_user_info_birth_date == v.getId()){
            showBirthDaySelectWheel(mEtUpdateUserInfoBirthDate.getText().toString());
        }else if(R.id.et_update_user_info_bank_name == v.getId()){
            showBanksSelectPicker(mEtUpdateUserInfoBankName.getText().toString());
        }
    }

    /**
     * Injected in onCreate; bankNames supplies the bank picker's options.
     */
    @Inject
    @Named("bankNames")
    List<String> bankNames;
    @Inject
    @Named("bankCodes")
    List<String> banCodes;
    @Inject
    @Named("bankNameToCodeFunction")
    Function<Optional<String>, Optional<String>> bankNameToCodeFunction;
    @Inject
    @Named("bankCodeToNameFunction")
    Function<Optional<String>, Optional<String>> bankCodeToNameFunction;

    /**
     * Builds the picker only once, so the initial selection comes from the field text at the first
     * call: a name found in bankNames is preselected, otherwise the first bank is.
     */
    @Override
    public void showBanksSelectPicker(String bankName) {
        if(mOptionPicker == null){
            mOptionPicker = new OptionPicker(this, bankNames.toArray(new String[0]));
            mOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(String s) {
                    mEtUpdateUserInfoBankName.setText(s);
                }
            });
            if(bankNames.contains(bankName)){
                mOptionPicker.setSelectedItem(bankName);
            }else{
                mOptionPicker.setSelectedIndex(0);
            }
        }
        mOptionPicker.show();
    }

    /**
     * A birthday that does not parse as yyyy-MM-dd (empty, for example) leaves date null, and the
     * wheel then starts on today's date.
     */
    @Override
    public void showBirthDaySelectWheel(String birthday) {
        Date date = null;
        try {
            date = DateTimeUtil.parseDateTime(birthday, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Created once, with years limited to 1925 through 2025; later calls reuse the wheel and
        // keep its last position.
        if(mDatePicker == null){

            mDatePicker = new DatePicker(this,0);
            mDatePicker.setRange(1925,2025);
            if(date != null){
                // Splitting "1990-05-17" gives year 1990, month 5 and day 17 after parseInt.
                String[] split = birthday.split("-");
                mDatePicker.setSelectedItem(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]));
            }else{
                String[] split = DateTimeUtil.formatDate(new Date(),"yyyy-MM-dd").split("-");
                mDatePicker.setSelectedItem(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]));
            }
        }
        mDatePicker.show();
        // The listener is set again on every call; the picked parts are joined as year-month-day
        // into the field, which toSave later reads.
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mEtUpdateUserInfoBirthDate.setText(String.format("%s-%s-%s",year,month,day));
            }
        });
    }

    /**
     * Fills the presenter's shared parameter object and then asks the presenter to listen for it.
     * Nickname, birthday, real name and bank fall back to the cached values when their trimmed
     * text is empty. The three masked numbers come straight from the watcher fields and may be
     * null. photo carries any URL stored by a finished upload.
     */
    @Override
    public void toSave() {
        getPresenter().getUpdateInfoParam().userId = userInfo.id;
        getPresenter().getUpdateInfoParam().token = userInfo.token;
        getPresenter().getUpdateInfoParam().photo = userInfo.photo;
        String nickName = mTextRegisterNickName.getText().toString().trim();
        getPresenter().getUpdateInfoParam().nickname = nickName.isEmpty() ? userInfo.nickname : nickName;
        String birthday = mEtUpdateUserInfoBirthDate.getText().toString().trim();
        getPresenter().getUpdateInfoParam().birthday = birthday.isEmpty() ? userInfo.birthday : birthday;
        getPresenter().getUpdateInfoParam().idCard = identifyCode;
        String realName = mEtUpdateUserInfoRealName.getText().toString().trim();
        getPresenter().getUpdateInfoParam().name = realName.isEmpty() ? userInfo.name : realName;
        getPresenter().getUpdateInfoParam().alipayAccount = alipayNumber;
        String bankCard = mEtUpdateUserInfoBankName.getText().toString().trim();
        getPresenter().getUpdateInfoParam().bank = bankCard.isEmpty() ? userInfo.bank : bankCard;
        getPresenter().getUpdateInfoParam().cardNumber = cardCode;

        // Listening must start after every field is set; isListening lets onDestroy undo it if no
        // result arrives.
        getPresenter().listenUpdateInfoParam();
        isListening = true;
    }

    /**
     * The parameter shadows the userInfo field; the cached object is not changed here. RESULT_OK
     * tells the caller the profile changed before the screen closes.
     */
    @Override
    public void onUpdateInfoSuccess(UserInfo userInfo) {
        getPresenter().unListenUpdateInfoParam();
        isListening = false;
        Log.d(TAG, "onUpdateInfoSuccess: " + userInfo.toString());
        Toast.makeText(this, getString(R.string.text_user_info_update_save_success), Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        goBack();
    }

    /**
     * Stops listening but keeps the screen open, so the user can correct the form and save again.
     */
    @Override
    public void onUpdateInfoFailed(String errMsg) {
        getPresenter().unListenUpdateInfoParam();
        isListening = false;
        Log.d(TAG, "onUpdateInfoFailed: " + errMsg);
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The upload callback may arrive off the main thread, so the public URL (the base URL resource
     * plus the object key) travels in a Message to mHandler.
     */
    @Override
    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_CODE_UPLOAD_SUCCESS;

        Bundle b = new Bundle();
        b.putString("url", getString(R.string.oss_media_base_url) + request.getObjectKey());
        message.setData(b);

        mHandler.sendMessage(message);
    }

    @Override
    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_CODE_UPLOAD_FAILED;
        mHandler.sendMessage(message);
    }

    /**
     * 处理上传完成之后的UI更新的handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_UPLOAD_SUCCESS:
                    mDialog.dismissWithAnimation();
                    updateUIWhenUploadFinished(msg);
                    break;
                case MSG_CODE_UPLOAD_FAILED:
                    mDialog.dismissWithAnimation();
                    updateUIWhenUploadFinished(msg);
                    break;
            }
        }
    };
    /**
     * Checks isShowing again because the handler has already started dismissing. Success stores
     * the URL only in the in-memory userInfo, so it takes effect on the next toSave.
     */
    @UiThread
    private void updateUIWhenUploadFinished(Message msg) {
        if(mDialog != null){
            if (mDialog.isShowing()) {
                mDialog.dismissWithAnimation();
            }
            switch (msg.what) {
                case MSG_CODE_UPLOAD_SUCCESS:
                    Log.d(TAG, "upload success");
                    userInfo.photo = msg.getData().getString("url");
                    break;
                case MSG_CODE_UPLOAD_FAILED:
                    Log.d(TAG, "upload failed");
                    break;
            }
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * Keeps the first and last four characters and stars the rest: "6222021234567890" (16
     * characters) becomes "6222" + 8 stars + "7890". Strings of 8 characters or fewer are fully
     * starred ("abc" gives "***"), and null or empty gives "".
     */
    private String maskMiddle(String str) {
        if (str == null || str.equals("")) {
            return "";
        }
        if (str.length() <= 8) {
            return str.replaceAll(".", "*");
        }
        String stars = "";
        for (int i = 0; i < str.length() - 8; i++) {
            stars += "*";
        }
        return str.substring(0, 4) + stars + str.substring(str.length() - 4);
    }

    /**
     * The popup is created once; the three item listeners are attached again on every show, which
     * replaces the earlier ones.
     */
    @Override
    public void showAvatarSelectMenu() {
        if (mCustomPopupWindow == null) {
            mCustomPopupWindow = new CustomPopupWindow(this, R.layout.view_edit_headimg, true, false);
        }
        mCustomPopupWindow.showAtBottom(this);

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_edit_from_camera:
                        pictureFromCamera();
                        break;
                    case R.id.img_edit_from_gallery:
                        pictureFromAlbum();
                        break;
                    case R.id.img_edit_cancel:
                        if (mCustomPopupWindow != null) {
                            mCustomPopupWindow.dismiss();
                        }
                        break;
                }
            }
        };
        mCustomPopupWindow.getContentView().findViewById(R.id.img_edit_from_camera).setOnClickListener(itemClickListener);
        mCustomPopupWindow.getContentView().findViewById(R.id.img_edit_from_gallery).setOnClickListener(itemClickListener);
        mCustomPopupWindow.getContentView().findViewById(R.id.img_edit_cancel).setOnClickListener(itemClickListener);
    }

    /**
     * 从相册选择
     */
    private void pictureFromAlbum() {
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
        // Each pick writes to a new file named by the current time, so a later pick does not
        // overwrite an earlier crop.
        imageUri = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    /**
     * 从相机拍摄
     */
    private void pictureFromCamera() {
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
        imageUri = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    /**
     * 上传图片到OSS
     *
     * @param path 本地图片路径
     */
    private void uploadUserHeadImage(final String path) {
        // The object key has the form usrImgs_<mobile>_headImg_<yyyyMMddHHmmssSSS>.jpeg, so
        // repeated uploads by one user get different keys in the "pony" bucket.
        String suffix = "_headImg_" + DateTimeUtil.getCurrentDateTime("yyyyMMddHHmmssSSS");
        String objectKey = "usrImgs_" + userInfo.mobile + suffix + ".jpeg";


        PutObjectRequest put = new PutObjectRequest("pony", objectKey, path);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The dialog is built once and cannot be cancelled, so it stays up until mHandler receives
        // a result; progress is only logged.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            mDialog.getProgressHelper().setBarColor(R.color.colorPrimary);
            mDialog.setTitleText("正在上传...");
            mDialog.setCancelable(false);
        }
        mDialog.show();

        // The result comes back through onUploadSuccess or onUploadFailed.
        mPresenter.getPersistence().uploadFile(path, put);
    }

    @Override
    public void setPresenter(SettingsContacts.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public SettingsContacts.Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplicationContext();
    }

    /**
     * 获取图片裁剪之后的Uri
     */
    private Uri getImageCropUri() {
        // Target file under external storage at /temp/<millis>.jpg; the parent directory is
        // created first, because it may not exist yet.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    /**
     * Shows the picked image at once from its original path and then uploads the same file; the
     * avatar stays on screen even if the upload fails.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String originalPath = result.getImage().getOriginalPath();
        Bitmap bitmap = BitmapFactory.decodeFile(originalPath);
        mImgUserAvatar.setImageBitmap(bitmap);

        // Upload to Server
        uploadUserHeadImage(originalPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public Context getCtx() {
        return this;
    }

    /**
     * Returns 0.
     */
    @Override
    public int getViewId() {
        return 0;
    }

    /**
     * If a save is still pending, stops listening so no update callback reaches the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isListening) {
            isListening = false;
            getPresenter().unListenUpdateInfoParam();
        }
    }
}
