/*
 * Shows advertisement images in an auto-playing banner inside a dialog and reports which image the
 * user taps. show copies the ads and the banner delay into the fragment arguments and keeps the
 * listener in a field. createView reads the arguments back, builds the banner from a private copy
 * of the list, and routes banner clicks to that listener.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.Advertisementinfo;
import cn.pelnovik.passager.widgets.GlideImageLoader;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingDialog extends CommitDialogFragment {
    private ArrayList<Advertisementinfo> mImages;
    private onAdvertisingSelectListen listen;

    /**
     * The list is copied into an ArrayList because putParcelableArrayList needs one. The listener
     * is held only in a field and not in the arguments, so a fragment the system recreates has no
     * listener, and taps are then ignored by the null check.
     */
    public static void show(FragmentActivity activity, List<Advertisementinfo> data, int time, onAdvertisingSelectListen listener) {
        ArrayList<Advertisementinfo> advertisementinfos = new ArrayList<>();
        advertisementinfos.addAll(data);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", advertisementinfos);
        bundle.putInt("staySecond", time);
        AdvertisingDialog advertisingDialog = new AdvertisingDialog();
        advertisingDialog.onAdvertisingSelect(listener);
        advertisingDialog.setArguments(bundle);
        advertisingDialog.show(activity.getSupportFragmentManager(), "advertising");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_advertising, null);
        //关闭
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ArrayList<Advertisementinfo> list = getArguments().getParcelableArrayList("list");
        // The default of 3000 applies only when the key is absent. The value is passed to
        // setDelayTime unchanged.
        int delay = getArguments().getInt("staySecond", 3000);
        // Without a list the dialog still shows, with a working close button but no banner
        // started.
        if (list == null) {
            return rootView;
        }
        // mImages is kept as a field so the click callback can map the banner position back to the
        // ad that was tapped.
        mImages = new ArrayList<>();
        mImages.addAll(list);
        Banner banner = rootView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(mImages);
        banner.isAutoPlay(true);
        banner.setDelayTime(delay);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (listen != null) {
                    listen.onAdvertisingSelect(mImages.get(position));
                }
            }
        });
        banner.start();
        return rootView;
    }

    public AdvertisingDialog onAdvertisingSelect(onAdvertisingSelectListen listen) {
        this.listen = listen;
        return this;
    }

    @Override
    public DialogSetting setGravity(DialogSetting dialogSetting) {
        // A back press can close the dialog but a touch outside it cannot, so back and the close
        // icon are the ways out.
        dialogSetting.isShowDimBg = true;
        dialogSetting.isCanCancel = true;
        dialogSetting.isCanCanceledOnTouchOutside = false;
        return dialogSetting;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 广告点击监听
     */
    public interface onAdvertisingSelectListen {
        void onAdvertisingSelect(Advertisementinfo item);
    }
}
