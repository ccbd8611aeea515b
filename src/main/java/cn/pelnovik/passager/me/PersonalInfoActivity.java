/*
 * Shows and edits the signed-in passenger's profile and uploads a new avatar. initViews binds the
 * views, shows the masked phone number and starts getUserInfo, whose callback fills the form and
 * the sex code. The title-bar save button runs updateUserInfo, which sends the edited fields back.
 * The sex field and its popup share the sex value, and the avatar row opens PictureCutActivity.
 * The returned bitmap is framed by buildImagePacket and sent through ProtocolUploadPhoto.
 */
package cn.pelnovik.passager.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.PictureCutActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.UserInfoModel;
import cn.pelnovik.passager.net.HttpsNetWork;
import cn.pelnovik.passager.net.ProtocolUploadPhoto;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.widgets.SelectPicPopupWindow;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, ProtocolUploadPhoto.UploadPhotoDelegate {

    private RelativeLayout user_avatar_rl;
    private EditText userNickName;
    private TextView userSex;
    private EditText userAge;
    private TextView userPhoneNum;
    private EditText userSign;
    private SelectPicPopupWindow myPopupWindow;
    /**
     * Sex code sent on save: "1" and "2" are set by the male and female choices, and "3" is kept
     * until one is made; updateUserInfo refuses to save while it is "3".
     */
    private String sex = "3";
    private TextView userGrade;
    private TextView userApplayAuth;
    private ImageView userAvatar;
    /**
     * Package-private so PersonalInfoActivity_ViewBinding can assign it; it and tvTypeGroupName
     * are bound only by that class, not by findViewById.
     */
    LinearLayout llTypeGroup;
    TextView tvTypeGroupName;
    /**
     * Nickname as typed in the last save attempt, read later by the save callback to update
     * UserInfo.
     */
    private String nickname1;

    @Override
    public int getLayout() {
        return R.layout.activity_myinfo;
    }

    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Must run before getUserInfo, because the response callback writes to llTypeGroup and
        // tvTypeGroupName, which this binding fills.
        ButterKnife.bind(this);
        userNickName = (EditText) findViewById(R.id.userNickName);
        userSex = (TextView) findViewById(R.id.userSex);
        userAge = (EditText) findViewById(R.id.userAge);
        userPhoneNum = (TextView) findViewById(R.id.userPhoneNum);
        userSign = (EditText) findViewById(R.id.userSign);
        userGrade = (TextView) findViewById(R.id.userGrade);
        userApplayAuth = (TextView) findViewById(R.id.userApplayAuth);
        user_avatar_rl =(RelativeLayout) findViewById(R.id.user_avatar_rl);
        userAvatar = (ImageView)findViewById(R.id.e_main_menu_head);
        tb_tv.setText(getResources().getString(R.string.personinformation));
        tb_btn_right.setVisibility(View.VISIBLE);
        tb_btn_right.setOnClickListener(this);
        userSex.setOnClickListener(this);
        user_avatar_rl.setOnClickListener(this);
        tb_btn_right.setText(getResources().getString(R.string.save));
        String phoneNum = UserInfo.getInstance(PersonalInfoActivity.this).getPhone();
        // Only a masked copy of the stored phone is shown; the field is a TextView and is never
        // sent on save.
        userPhoneNum.setText(getVagueMobile(phoneNum));
        getUserInfo(UserInfo.getInstance(PersonalInfoActivity.this).getToken(), UserInfo.getInstance(PersonalInfoActivity.this).getUserNo(), UserInfo.getInstance(PersonalInfoActivity.this).getPhoneAreaCode(), UserInfo.getInstance(PersonalInfoActivity.this).getPhone());
    }

    /**
     * 获取乘客个人信息
     *
     * @param token
     * @param userNo
     * @param areaCode
     * @param mPhone
     */
    private void getUserInfo(String token, String userNo, String areaCode, String mPhone) {
        showLoadDialog();
        // Request parameters go into a TreeMap, so Api.getTipInfo receives them with keys in
        // sorted order.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("token", token);
        map.put("userNo", userNo);
        // The server gets area code and number joined into one "Phone" value.
        map.put("Phone", areaCode + mPhone);
        String urlstr = Api.getTipInfo(Constant.paxsearch, map);
        XLog.e("获取乘客个人信息url：" + Constant.HOST + Constant.paxsearch);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(urlstr, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logger.e("获取乘客个人信息返回：" + response);
                UserInfoModel model = PullParse.getXmlObject(response, UserInfoModel.class);
                if (model != null) {
                    // Only result 0 fills the form; any other result or an unparsable reply shows
                    // the same failure toast.
                    if (model.result == 0) {
                        userNickName.setText(isEmpty(model.nickname));
                        if (1 == model.sex) {
                            sex = "1";
                            userSex.setText(getResources().getString(R.string.nan));
                        } else if (2 == model.sex) {
                            sex = "2";
                            userSex.setText(getResources().getString(R.string.nv));
                        } else {
                            userSex.setText(getResources().getString(R.string.nosex));
                        }
                        userAge.setText(isEmpty(model.age));
                        userSign.setText(isEmpty(model.signature));
                        userGrade.setText(isEmpty(model.memberLev));
                        if (1 == model.certifyFlag) {
                            userApplayAuth.setText(getResources().getString(R.string.yirenzheng));
                        } else {
                            userApplayAuth.setText(getResources().getString(R.string.weirenzheng));
                        }
                        // The group row is only ever made visible here; when isgroup is not 1 it
                        // keeps whatever visibility the layout gives it.
                        if (model.isgroup == 1) {
                            llTypeGroup.setVisibility(View.VISIBLE);
                            tvTypeGroupName.setText(isEmpty(model.groupname));
                        }
                    } else {
                        showToast(getResources().getString(R.string.personfaild));
                    }
                } else {
                    showToast(getResources().getString(R.string.personfaild));
                }
                // The dialog is dismissed on every parsed-reply path and in the error listener, so
                // it cannot stay on screen after the request ends.
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);

    }

    /**
     * 更新个人信息
     */
    private void updateUserInfo() {
        // An empty token means no session, so the else branch opens the login screen instead of
        // saving.
        if (!TextUtils.isEmpty(UserInfo.getInstance(PersonalInfoActivity.this).getToken())) {
            Map<String, String> map = new TreeMap<String, String>();
            map.put("token", UserInfo.getInstance(PersonalInfoActivity.this).getToken());
            map.put("userNo", UserInfo.getInstance(PersonalInfoActivity.this).getUserNo());
            String nickname = userNickName.getText().toString().trim();
            try {
                // Nickname and signature are URL-encoded because they go into the GET URL as free
                // text; age is sent as typed.
                map.put("nickName", URLEncoder.encode(nickname, "UTF-8"));
                nickname1 = nickname;
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // This check comes after the map is partly built but before showLoadDialog and any
            // request, so an unchosen sex only shows a toast.
            if ("3".equals(sex)) {
                showToast(getResources().getString(R.string.selectsex));
                return;
            } else {
                map.put("sex", sex);
            }
            String age = userAge.getText().toString().trim();
            // A blank age is left out of the request rather than sent as an empty value.
            if (!TextUtils.isEmpty(age)) {
                map.put("age", age);
            }
            String sign = userSign.getText().toString().trim();
            try {
                map.put("signature", URLEncoder.encode(sign, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String urlstr = Api.getTipInfo(Constant.paxmodify, map);
            showLoadDialog();
            XLog.e("修改个人信息url：" + Constant.HOST + Constant.paxmodify);
            VolleyUtil.getDefaultVolleyUtil().httpGetAd(urlstr, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Logger.e("修改个人信息返回：" + response);
                    // The dialog is dismissed before parsing, so it closes even when the reply
                    // cannot be parsed.
                    dismissLoadDialog();
                    DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                    if (model != null) {
                        // The server message is shown whenever the reply parses; the stored name
                        // is updated only when the result code is 0.
                        showToast(model.message);
                        if (model.result == 0) {
                            UserInfo.getInstance(PersonalInfoActivity.this).setName(nickname1);
                        }
                    }

                }


            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    showToast(getResources().getString(R.string.badnetwork));
                    dismissLoadDialog();
                }
            }, null);

        } else {
            startActivity(new Intent(PersonalInfoActivity.this, VerifyLoginActiity.class));
            return;


        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_btn_right:
                updateUserInfo();
                break;
            case R.id.userSex:
                // The popup is built once and reused; its three buttons route back into this same
                // onClick under their own ids.
                if (myPopupWindow == null) {
                    View view1 = LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.dialog_choose_sex, null);
                    view1.findViewById(R.id.pop_view).setOnClickListener(this);
                    view1.findViewById(R.id.btn_gril).setOnClickListener(this);
                    view1.findViewById(R.id.btn_boy).setOnClickListener(this);
                    myPopupWindow = new SelectPicPopupWindow(PersonalInfoActivity.this, view1);
                    // 设置PopupWindow可响应触摸事件
                    myPopupWindow.setTouchable(true);
                    // Semi-transparent black backdrop behind the popup.
                    ColorDrawable cd = new ColorDrawable(0x55000000);
                    myPopupWindow.setBackgroundDrawable(cd);
                }
                // 显示PopupWindow
                myPopupWindow.showAtLocation(tb_img_right, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_gril:
                sex = "2";
                userSex.setText(getResources().getString(R.string.nv));
                // Choosing in the popup only changes the local sex code and label; nothing is sent
                // until save.
                myPopupWindow.dismiss();
                break;
            case R.id.btn_boy:
                sex = "1";
                userSex.setText(getResources().getString(R.string.nan));
                myPopupWindow.dismiss();
                break;
            case R.id.pop_view:
                myPopupWindow.dismiss();
                break;
            case R.id.user_avatar_rl:
                Intent intent = new Intent(this, PictureCutActivity.class);
                // Request code 1 is the one onActivityResult checks for the cropped image.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }
    /**
     * Hides four digits starting at index 3, e.g. "12345678901" becomes "123****8901"; strings
     * shorter than 7 characters are returned unchanged.
     */
    public String getVagueMobile(String mobile) {
        if (mobile.length() < 7)
            return mobile;
        StringBuilder target = new StringBuilder(mobile);
        target.replace(3, 7, "****");
        return target.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                Bitmap bitmap = data.getParcelableExtra("bitmap");
                if (bitmap != null) {
                    // The preview is updated right away, before any upload or login check.
                    userAvatar.setImageBitmap(bitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The bitmap is re-encoded as PNG, a lossless format, so the quality argument
                    // has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] userImage = baos.toByteArray();
                    // Without a userNo the packet header cannot be built, so the user is sent to
                    // log in and nothing is uploaded.
                    if (TextUtils.isEmpty(UserInfo.getInstance(PersonalInfoActivity.this).getUserNo())) {
                        startActivity(new Intent(PersonalInfoActivity.this, VerifyLoginActiity.class));
                        return;
                    }
                    ProtocolUploadPhoto upload = new ProtocolUploadPhoto().setDelegate(this);
                    try {
                        // If packet building throws, the trace is printed and the protocol object
                        // is still sent with no image set.
                        upload.setImage(buildImagePacket(userImage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HttpsNetWork.getInstance().send(upload, HttpsNetWork.POST_UPLOADIMAGE);

                }
            }
        }
    }

    /**
     * Packet layout: an 8-digit total length, then "1" plus the userNo padded with spaces to 33
     * characters, the format "2", an 8-digit length of the JSON type text, that JSON, the 8-digit
     * image length, and finally the raw image bytes.
     */
    private byte[] buildImagePacket(byte[] imageData) throws Exception {

        //包头标志对应账号的字节数组
        String userNo = "1" + UserInfo.getInstance(PersonalInfoActivity.this).getUserNo();
        // The padding counts characters, so the header keeps a fixed width only while the userNo
        // is single-byte in UTF-8.
        while (userNo.length() < 33) {
            userNo += " ";
        }

        String format = "2";

        //包头
        String bLabel = userNo
                + format;

        String imageLength = String.format("%08d", imageData.length);

        //buffumessage类型
        String messageType = "{\"image_type\":\"1001\"}";

        //messageType
        byte[] messageTypeLength = messageType.getBytes("utf-8");

        //包头
        String pLabelStr = bLabel
                + String.format("%08d", messageTypeLength.length)
                + messageType + imageLength;
        byte[] LabelMesssageType = pLabelStr.getBytes("utf-8");

        // For a 1000-byte image and an ASCII userNo, the header text after the length prefix is
        // 33+1+8+21+8 = 71 bytes, so count is 1071, the prefix is "00001071" and outData is 1079
        // bytes.
        int count = LabelMesssageType.length + imageData.length;

        //数据总长度
        String messageLengthStr = String.format("%08d", count);
        // The total-length prefix counts only what follows it, so the array adds its own 8
        // characters to count.
        byte[] outData = new byte[messageLengthStr.length() + count];

        //最终的包头参数
        String finalStr = messageLengthStr + pLabelStr;
        //包头字节数组
        byte[] finalStrByte = finalStr.getBytes("utf-8");
        System.out.println("数据总大小" + messageLengthStr + ",图片字节大小[" + imageData.length + "],图片流之前的数据[" + messageLengthStr + pLabelStr + "]");
        // 包头+包头标志的字节数组+图片
        System.arraycopy(finalStrByte, 0, outData, 0, finalStrByte.length);
        System.arraycopy(imageData, 0, outData, finalStrByte.length, imageData.length);
        System.out.println("发送数据：" + new String(outData, "utf-8"));
        return outData;
    }

    /**
     * Builds a similar packet with the leading "2" placed before a 32-character padded id and only
     * logs it; the bytes are neither returned nor sent.
     */
    private void picupload(String userId, byte[] data) throws UnsupportedEncodingException {
        String userNo = userId;
        //包头标志对应账号的字节数组
        while (userNo.length() < 32) {
            userNo += " ";
        }

        String format = "2";

        String imageLength = String.format("%08d", data.length);

        //包头
        String bLabel = "2"
                + userNo
                + format;

        //buffumessage类型
        String messageType = "{\"image_type\":\"1001\"}";

        //messageType
        byte[] messageTypeLength = messageType.getBytes("utf-8");

        //包头
        String pLabelStr = bLabel
                + String.format("%08d", messageTypeLength.length)
                + messageType + imageLength;
        byte[] LabelMesssageType = pLabelStr.getBytes("utf-8");

        int count = LabelMesssageType.length + data.length;

        //数据总长度
        String messageLengthStr = String.format("%08d", count);
        byte[] outData = new byte[messageLengthStr.length() + count];

        //最终的包头参数
        String finalStr = messageLengthStr + pLabelStr;
        //包头字节数组
        byte[] finalStrByte = finalStr.getBytes("utf-8");

        // 包头+包头标志的字节数组+图片
        System.arraycopy(finalStrByte, 0, outData, 0, finalStrByte.length);
        System.arraycopy(data, 0, outData, finalStrByte.length, data.length);
        Log.e("http", new String(outData));
    }

    /**
     * Upload results are ignored; the avatar preview is set before the upload whatever the
     * outcome.
     */
    @Override
    public void getUpLoadFailed(String msg) {

    }

    @Override
    public void getUpLoadSuccess(String fileName, String path, String msg) {

    }
}
