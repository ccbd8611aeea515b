/*
 * Shows a cancellation dialog that lists reasons from the app config, plus one free-text reason at
 * the end, and reports the chosen reason and remark to a CancelListen. createView builds the list,
 * selects the item at index and wires the item click handler. That handler moves the single
 * selection and makes the text box editable only for the last item. Text typed for that last item
 * is kept in remark while a fixed reason is selected, and is put back when the user returns to it.
 * Submit reads whichever item is selected and passes it, with the box text, to the listener.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.chartered.model.CancelResonModel;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CharteredCancelDialog extends CommitDialogFragment {
    private RecyclerView recyclerView;
    private CommonRecycleAdapter<CancelResonModel> adapter;
    /**
     * Holds the parsed config reasons followed by the free-text entry; at most one item has
     * isSelect set at a time.
     */
    private ArrayList<CancelResonModel> reasonList = new ArrayList();//取消原因
    private CancelListen listen;
    /**
     * Position of the selected item; the last position in reasonList always holds the free-text
     * reason.
     */
    private int index = 0;//index最后一条是自定义原因
    /**
     * Free-text remark saved while a fixed reason is selected, so that switching back restores it.
     */
    private String remark = "";//自定义原因内容

    /**
     * Creates the dialog, attaches the listener before showing it and returns it; the fragment tag
     * is "cancel".
     */
    public static CharteredCancelDialog show(FragmentActivity activity, CancelListen listen) {
        Bundle bundle = new Bundle();
        CharteredCancelDialog dialog = new CharteredCancelDialog();
        dialog.setArguments(bundle);
        dialog.setDialogListenr(listen);
        dialog.show(activity.getSupportFragmentManager(), "cancel");
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(MyApp.getConfig().charterCancelReason)) {
            // Config reasons are pipe-separated and empty pieces are skipped. For example, "A||B"
            // gives A and B, and once the free-text entry is appended the list is [A, B, custom],
            // with custom at index 2.
            String[] str = MyApp.getConfig().charterCancelReason.split("\\|");
            for (String s : str) {
                if (!TextUtils.isEmpty(s)) {
                    reasonList.add(new CancelResonModel(s));
                }
            }
        }
        // Appended last so that size() - 1 always points at the free-text reason, which the click
        // handler and the focus check below rely on.
        reasonList.add(new CancelResonModel(getString(R.string.taxi_chartered_detail_dialog_cancel_item)));
        // Selects the first entry. If the config string is empty, the list holds only the
        // free-text item, so index 0 is also the last and the text box starts out editable.
        reasonList.get(index).isSelect = true;
        final View view = inflater.inflate(R.layout.dialog_chartered_cancel, null);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_subTitle);
        recyclerView = view.findViewById(R.id.recycler_view);
        final EditText etContent = view.findViewById(R.id.et_content);
        final TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvTitle.setText(getString(R.string.taxi_chartered_detail_dialog_cancel_title));
        tvSubTitle.setText(getString(R.string.taxi_chartered_detail_dialog_cancel_subtitle));
        tvSubmit.setText(getString(R.string.taxi_chartered_detail_dialog_cancel_btn_left));
        tvCancel.setText(getString(R.string.taxi_chartered_detail_dialog_cancel_btn_right));

        // The text box takes focus and touch only while the free-text reason is selected.
        if (index == reasonList.size() - 1) {
            etContent.setFocusable(true);
            etContent.setClickable(true);
            etContent.setFocusableInTouchMode(true);
        } else {
            etContent.setFocusable(false);
            etContent.setClickable(false);
            etContent.setFocusableInTouchMode(false);
        }
        adapter = new CommonRecycleAdapter<CancelResonModel>(R.layout.item_chartered_cancel, reasonList) {
            @Override
            public void convert(BaseViewHolder holder, CancelResonModel model) {
                holder.setImageResource(R.id.iv_icon, model.isSelect ? R.mipmap.cancel_s : R.mipmap.cancel_n);
                holder.setText(R.id.tv_title, model.reason);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on the row that is already selected returns early, leaving the box text
                // and remark untouched.
                if (index == position) return;//重复点击，不刷新
                //记录当前position
                index = position;
                //恢复所有内容
                for (CancelResonModel model : reasonList) {
                    model.isSelect = false;
                }
                reasonList.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
                if (position == reasonList.size() - 1) {//自定义原因
                    etContent.setText(remark);
                    etContent.setFocusable(true);
                    etContent.setClickable(true);
                    etContent.setFocusableInTouchMode(true);
                } else {//固有原因
                    // Leaving the free-text reason saves non-empty text to remark; an empty box
                    // keeps the earlier remark. The box is then cleared, so a fixed reason is
                    // always submitted with an empty remark.
                    if (!TextUtils.isEmpty(etContent.getText().toString())) {
                        remark = etContent.getText().toString();
                    }
                    etContent.setText("");
                    etContent.setFocusable(false);
                    etContent.setClickable(false);
                    etContent.setFocusableInTouchMode(false);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listen != null) {
                    // Without a listener the button does nothing, not even dismiss. With a
                    // listener, the dialog closes before the callback runs.
                    dismiss();
                    String reason = "";
                    // Only one item is selected at a time, so the loop yields that item's reason;
                    // if none were selected the reason would stay empty.
                    for (CancelResonModel model : reasonList) {
                        if (model.isSelect) {
                            reason = model.reason;
                        }
                    }
                    listen.onCancelListen(reason, etContent.getText().toString());
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public CharteredCancelDialog setDialogListenr(CancelListen listen) {
        this.listen = listen;
        return this;
    }

    @Override
    public DialogSetting setGravity(DialogSetting dialogSetting) {
        // No gravity is set here, so the base class centers this dialog. Touching outside does not
        // cancel it, but the back key does.
        dialogSetting.isShowDimBg = true;
        dialogSetting.isCanCancel = true;
        dialogSetting.isCanCanceledOnTouchOutside = false;
        return dialogSetting;
    }

    public interface CancelListen {
        void onCancelListen(String reason, String remark);
    }

}
