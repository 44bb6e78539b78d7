/*
 * Feedback page: the user picks a feedback type from a drop-down popup, types text, attaches up to
 * three pictures and submits everything through the presenter. Each picture is uploaded as soon as
 * it is picked. The upload answer arrives in getuploadImageSuccess, which stores the returned URL
 * in image1, image2 or image3 according to flag, the slot set when the picker opened. Deleting a
 * picture sends its URL to the presenter, and on success that slot is emptied and countPic drops;
 * countPic decides whether the add button shows. Submit is enabled only while both text fields
 * pass changeButtonStatu, and a press sends the stored id, both texts and all three URL fields.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.utils.GlideUtils;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.mpaas.yuanzhi.Login.Utils.FeedBackPop;
import com.dordevik.mpaas.yuanzhi.Login.bean.FeedbackBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.UpLoadFileBean;
import com.dordevik.mpaas.yuanzhi.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * 反馈页
 */

public class FeedBackActivity extends BaseActivity<FeedBackPresenter>
        implements FeedBackContract.IView, View.OnClickListener {
    @BindView(R.id.title_iv_back)
    ImageView title_iv_back;
    @BindView(R.id.title_tv_content)
    TextView title_tv_content;
    @BindView(R.id.tv_feedback_type)
    TextView tv_feedback_type;
    @BindView(R.id.tv_feedback_input_count)
    TextView tv_feedback_input_count;
    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.iv_picadd)
    ImageView iv_picadd;
    @BindView(R.id.ll_addpic_add)
    RelativeLayout ll_addpic_add;
    @BindView(R.id.ll_addpic_01)
    RelativeLayout ll_addpic_01;
    @BindView(R.id.ll_addpic_02)
    RelativeLayout ll_addpic_02;
    @BindView(R.id.ll_addpic_03)
    RelativeLayout ll_addpic_03;
    @BindView(R.id.iv_pic3)
    ImageView iv_pic3;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.bt_delet1)
    Button bt_delet1;
    @BindView(R.id.bt_delet2)
    Button bt_delet2;
    @BindView(R.id.bt_delet3)
    Button bt_delet3;
    @BindView(R.id.iv_select_arrow)
    ImageView iv_select_arrow;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rl_feedback_select_text)
    RelativeLayout rl_feedback_select_text;
    /**
     * Type picker popup, built on the first open of the type row and reused by later opens.
     */
    private FeedBackPop feedBackPop;
    /**
     * Server URL of the first picture, or "" when the slot is empty. The add button fills the
     * first empty slot of image1, image2 and image3, and submit sends all three, with empty ones
     * sent as "".
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    /**
     * Slot index 0-2 chosen when the picker opens. onActivityResult and the upload's answer read
     * it, so it decides which image field receives the returned URL.
     */
    private int flag = 0;
    private int deletFlag = 0;//0-删除第一张图      1-删除第二张图      2-删除第三张图
    /**
     * Count of pictures whose upload succeeded. getuploadImageSuccess adds one,
     * getDeletFileSuccess takes one off, and the add button is hidden only while the count is 3.
     */
    int countPic = 0;//添加的图片数量

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        //弹出输入法时平移布局，避免输入法遮盖
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must come before any use of the view fields, or the title text set next would
        // hit a null field.
        ButterKnife.bind(this);
        title_tv_content.setText(getString(R.string.str_reback));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The back, delete, add and type-row views all go to onClick, which tells them apart by
        // view id.
        title_iv_back.setOnClickListener(this);
        bt_delet1.setOnClickListener(this);
        bt_delet2.setOnClickListener(this);
        bt_delet3.setOnClickListener(this);
        iv_picadd.setOnClickListener(this);
        rl_feedback_select_text.setOnClickListener(this);


        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the submit button on every edit, then shows the length against 150;
                // for example, 12 characters give "12/150".
                changeButtonStatu();
                //更新输入字数
                tv_feedback_input_count.setText(s.length() + "/150");
            }
        });
        // The type label only changes through the popup's setText, so this watcher re-checks the
        // submit button after each type choice.
        tv_feedback_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButtonStatu();
            }
        });
        //    提交
        RxView.clicks(btn_submit).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Clicks pass through throttleFirst(2, SECONDS), so only the first press in each
            // two-second window gets here, and rapid repeated taps send a single request.
            @Override
            public void onNext(Void aVoid) {

                // The stored value is cast to Integer, so it must have been saved as one; it is
                // sent as its decimal text, for example 0 becomes "0".
                Integer id = (Integer) SpUtils.get("id", 0);
                String feedbackContent = et_content.getText().toString();
                String feedbackType = tv_feedback_type.getText().toString();
                // Slots that were never filled, or were filled and then deleted, go out as empty
                // strings.
                mPresenter.getFeedBackData(String.valueOf(id), feedbackContent, feedbackType, image1, image2, image3);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.title_iv_back:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            //删除图
            case R.id.bt_delet1:
                // deletFlag records the slot last asked for. getDeletFileSuccess clears the slot
                // that held the deleted URL, as a second delete may be asked before the first answer.
                deletFlag = 0;
                // The delete request carries the slot's server URL, not a local path.
                mPresenter.getDeletFileData(image1);
                break;
            case R.id.bt_delet2:
                deletFlag = 1;
                mPresenter.getDeletFileData(image2);
                break;
            case R.id.bt_delet3:
                deletFlag = 2;
                mPresenter.getDeletFileData(image3);
                break;
            //    上传图片
            case R.id.iv_picadd:
                // Picks the first empty slot in the order 1, 2, 3; with all three filled, nothing
                // opens. flag is set before the picker starts so that onActivityResult and the
                // upload answer can tell which slot the picture is for. 188 is the request code
                // that onActivityResult checks.
                if (TextUtils.isEmpty(image1)) {
                    flag = 0;
                    PictureSelector.create(FeedBackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)// 最大图片选择数量
                            .isCamera(true) // 是否显示拍照按钮
                            .compress(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .imageFormat(".png")// 拍照保存图片格式后缀
                            .forResult(188);
                } else if (TextUtils.isEmpty(image2)) {
                    flag = 1;
                    PictureSelector.create(FeedBackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)// 最大图片选择数量
                            .isCamera(true) // 是否显示拍照按钮
                            .compress(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .imageFormat(".png")// 拍照保存图片格式后缀
                            .forResult(188);
                } else if (TextUtils.isEmpty(image3)) {
                    flag = 2;
                    PictureSelector.create(FeedBackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)// 最大图片选择数量
                            .isCamera(true) // 是否显示拍照按钮
                            .compress(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .imageFormat(".png")// 拍照保存图片格式后缀
                            .forResult(188);
                }

                break;
            //    选择反馈类型
            case R.id.rl_feedback_select_text:
                // The arrow points up while the popup is open; the dismiss listener below turns it
                // back down.
                iv_select_arrow.setBackgroundResource(R.drawable.yz_bg_arrow_up);
                if (feedBackPop == null) {
                    feedBackPop = new FeedBackPop(this, new FeedBackPop.FeebackSelectCallBack() {
                        @Override
                        public void onSelect(String msg) {
                            // Setting the label fires the type watcher, which re-checks the submit
                            // button.
                            tv_feedback_type.setText(msg);
                            // The popup closes 300 ms after the choice rather than at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    feedBackPop.dismiss();
                                }
                            }, 300);
                        }
                    });
                }
                // Set again on every open, replacing the listener set the time before.
                feedBackPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_select_arrow.setBackgroundResource(R.drawable.yz_bg_arrow_down);
                    }
                });
                // Anchors the popup just below the clicked type row.
                feedBackPop.showAsDropDown(view);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so the slot chosen in flag stays empty
        // and nothing is uploaded. countPic is read here before this picture's upload adds to it.
        // With two pictures uploaded, a third pick sees 2 and keeps the add button visible until
        // getuploadImageSuccess raises the count to 3 and hides it.
        if (resultCode == RESULT_OK) {
            //判断图片数量
            if (countPic < 3) {
                ll_addpic_add.setVisibility(View.VISIBLE);
            } else {
                ll_addpic_add.setVisibility(View.GONE);
            }
            if (requestCode == 188) {
                // maxSelectNum(1) allows one picture, so only index 0 is read; the list must hold
                // at least one item.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // flag still holds the slot chosen when the picker opened.
                switch (flag) {
                    case 0:
                        ll_addpic_01.setVisibility(View.VISIBLE);
                        String path0 = "";
                        // When the picker compressed the picture, the compressed copy is shown and
                        // uploaded instead of the original file.
                        if (result.get(0).isCompressed()) {
                            path0 = result.get(0).getCompressPath();
                        } else {
                            path0 = result.get(0).getPath();
                        }
                        GlideUtils.loadImage(FeedBackActivity.this, path0, iv_pic1);
                        bt_delet1.setVisibility(View.VISIBLE);
                        // The preview comes from the local file at once; the slot's URL is stored
                        // only later, when the upload answer reaches getuploadImageSuccess.
                        uploadImage(path0);
                        break;
                    case 1:
                        ll_addpic_02.setVisibility(View.VISIBLE);
                        String path1 = "";
                        if (result.get(0).isCompressed()) {
                            path1 = result.get(0).getCompressPath();
                        } else {
                            path1 = result.get(0).getPath();
                        }
                        GlideUtils.loadImage(FeedBackActivity.this, path1, iv_pic2);
                        bt_delet2.setVisibility(View.VISIBLE);
                        uploadImage(path1);
                        break;
                    case 2:
                        ll_addpic_03.setVisibility(View.VISIBLE);
                        String path2 = "";
                        if (result.get(0).isCompressed()) {
                            path2 = result.get(0).getCompressPath();
                        } else {
                            path2 = result.get(0).getPath();
                        }
                        GlideUtils.loadImage(FeedBackActivity.this, path2, iv_pic3);
                        bt_delet3.setVisibility(View.VISIBLE);
                        uploadImage(path2);
                        break;
                }
            }
        }
    }

    /**
     * 根据输入的内容来改变button的状态
     */
    private void changeButtonStatu() {
        // Checked first, so text containing a listed symbol disables submit and shows a toast on
        // every edit, whatever the type label says.
        if (containsEmoji(et_content.getText().toString())) {
            ToastUtil.setToast("不允许输入表情");
            btn_submit.setEnabled(false);
            btn_submit.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
        } else if (getString(R.string.str_select_feedbacktype).equals(tv_feedback_type.getText().toString()) ||
                TextUtils.isEmpty(tv_feedback_type.getText().toString()) ||
                TextUtils.isEmpty(et_content.getText().toString())) {
            // Disabled while the type label still shows the placeholder string or is empty, or
            // while the content is empty.
            btn_submit.setEnabled(false);
            btn_submit.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);

        } else {
            // With both fields filled and no listed symbol, submit is enabled and switches to its
            // other background.
            btn_submit.setEnabled(true);
            btn_submit.setBackgroundResource(R.drawable.yz_shape_2f62c9_bt);

        }

    }

    private void uploadImage(String s) {
        // An empty path only shows a toast and sends no request, so the slot stays without a URL.
        if (!TextUtils.isEmpty(s)) {
            File file = new File(s);
            // The form field is named "file", its file name is the full local path, and the body
            // is the file's bytes typed as application/octet-stream.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", s,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            mPresenter.uploadImageData(part);
        } else {
            ToastUtil.setToast("图片地址为空");
        }
    }

    /**
     * 提交反馈成功
     *
     * @param feedbackBean
     */
    @Override
    public void getFeedBackSuccess(FeedbackBean feedbackBean) {
        ToastUtil.setToast("提交成功");
        // finish runs 1.5 seconds later on the main thread's looper, because Handler() binds to
        // the thread it is created on; this lets the success toast show before the page closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);


    }

    /**
     * 提交反馈失败
     *
     * @param msg
     */
    @Override
    public void getFeedBackFail(String msg) {
        // The page stays open, so the user can press submit again.
        ToastUtil.setToast(msg);
    }

    /**
     * 上传图片成功
     *
     * @param upLoadFileBean
     */
    @Override
    public void getuploadImageSuccess(UpLoadFileBean upLoadFileBean) {
        // The slot is the one from the latest picker opening. Trace: with slot 1 filled and image2
        // empty, the picker sets flag to 1, so the returned fileUrl goes into image2.
        switch (flag) {
            case 0:
                image1 = upLoadFileBean.fileUrl;
                break;
            case 1:
                image2 = upLoadFileBean.fileUrl;
                break;
            case 2:
                image3 = upLoadFileBean.fileUrl;

                break;
        }
        // For example, countPic going from 2 to 3 hides the add button; any lower count keeps it
        // visible.
        countPic++;
        //判断图片数量
        if (countPic == 3) {
            ll_addpic_add.setVisibility(View.GONE);
        } else {
            ll_addpic_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上传图片失败
     *
     * @param msg
     */
    @Override
    public void getuploadImageFail(String msg) {
        ToastUtil.setToast(msg);
        // The slot holds no URL, so its preview and delete button go with it.
        (flag == 0 ? ll_addpic_01 : flag == 1 ? ll_addpic_02 : ll_addpic_03).setVisibility(View.GONE);
    }

    /**
     * 删除图片成功
     *
     * @param result
     */
    @Override
    public void getDeletFileSuccess(String result) {
        // Empties the slot that held the deleted URL, which makes it free again for the add button.
        switch (result.equals(image1) ? 0 : result.equals(image2) ? 1 : 2) {
            // Matching is by equality in slot order, so a result equal to neither image1 nor
            // image2 falls to this switch's case 2.
            case 0:
                image1 = "";
                ll_addpic_01.setVisibility(View.GONE);
                // The preview goes back to the add placeholder drawable, and the delete button is
                // hidden but keeps its layout space.
                GlideUtils.loadLocalImage(activity,R.drawable.yz_bg_addpic, iv_pic1);
                bt_delet1.setVisibility(View.INVISIBLE);
                break;
            case 1:
                image2 = "";
                ll_addpic_02.setVisibility(View.GONE);
                GlideUtils.loadLocalImage(activity,R.drawable.yz_bg_addpic, iv_pic2);
                bt_delet2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                image3 = "";
                ll_addpic_03.setVisibility(View.GONE);
                GlideUtils.loadLocalImage(activity,R.drawable.yz_bg_addpic, iv_pic3);
                bt_delet3.setVisibility(View.INVISIBLE);
                break;
        }
        // For example, deleting one of three pictures brings countPic from 3 to 2 and shows the
        // add button again.
        countPic--;
        //判断图片数量
        if (countPic < 3) {
            ll_addpic_add.setVisibility(View.VISIBLE);
        } else {
            ll_addpic_add.setVisibility(View.GONE);
        }

    }

    /**
     * 删除图片失败
     *
     * @param msg
     */
    @Override
    public void getDeletFileFail(String msg) {
        ToastUtil.setToast(msg);
    }

    /**
     * 验证是否含有表情
     *
     * @param source
     * @return 含有表情时为true
     */
    private boolean containsEmoji(String source) {
        // Three ranges. The two surrogate-pair classes cover code points U+1F000 to U+1F3FF and
        // U+1F400 to U+1F7FF, and the last class covers U+2600 to U+27FF.
        String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";

        Pattern p = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);

        // One matching character anywhere in the text is enough; an empty string never matches.
        if (m.find()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
