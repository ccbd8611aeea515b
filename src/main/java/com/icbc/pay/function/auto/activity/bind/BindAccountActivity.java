/*
 * Shows the user's bound cards in a vertical list. onCreate reads a BindCard and a tag from the
 * launching intent, creates the presenter, then builds the title, back button and a RecyclerView
 * backed by a CardAdpter. The activity registers on the event bus so getBindSuccess receives
 * BindEvent posts. Its presenter callbacks, bus handler and teardown are carried out by native
 * calls.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.adpter.CardAdpter;
import com.icbc.pay.function.auto.contract.BindAccountContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindAccountPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BindAccountActivity extends BaseActivity implements BindAccountContract.View {
    private RecyclerView mRecyclerView;

    private CardAdpter adapter;
    private BindCard mBean;
    /**
     * Card rows shown by the adapter; never null after onCreate, since a missing "content" extra
     * yields an empty list.
     */
    private List<CardListBean.ReBean> mItems;
    private String tag;
    private BindAccountPresenter mPresenter;

    // Accessor used by the card selection listener and native code
    static BindAccountPresenter access$000(BindAccountActivity activity) {
        return activity.mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_account_list);
        // Registration lets the @Subscribe method getBindSuccess receive BindEvent posts while
        // this screen is alive.
        EventBus.get().register(this);
        mBean = (BindCard) getIntent().getSerializableExtra("content");
        tag = getIntent().getStringExtra("tag");
        if (mBean != null) {
            mItems = mBean.getRh();
        } else {
            mItems = new ArrayList<>();
        }
        // Built before initView so the presenter already exists when the adapter's selection
        // listener is attached.
        mPresenter = new BindAccountPresenter(this);
        initView();
    }

    private void initView() {
        TextView mTitle = findViewById(R.id.tv_title);
        TextView mTvAccountToast = findViewById(R.id.tv_account_toast);

        mTitle.setText(LanguageUtils.getTrans("80045P"));
        mTvAccountToast.setText(LanguageUtils.getTrans("80036P"));
        findViewById(R.id.iv_back).setOnClickListener(new BindAccountActivity$1(this));
        mRecyclerView = (RecyclerView) this.findViewById(R.id.card_recy);

        adapter = new CardAdpter(this);
        adapter.setType(1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The selection listener is set before the card list, so it is in place once rows are
        // bound.
        adapter.setGetcard(new BindAccountActivity$2(this));
        adapter.setCard(mItems);
    }


    /**
     * This callback and the ones below pass this, their argument and a fixed selector to the
     * native dispatcher, which does the work.
     */
    @Override
    public void showToast(String msg) {
        JniLib1693289771.cV(this, msg, 595);
    }

    @Override
    public void getAccountDataSuccess(BindCard data) {
        JniLib1693289771.cV(this, data, 591);
    }

    @Override
    public void showErrorDialog(String error) {
        JniLib1693289771.cV(this, error, 594);
    }

    @Subscribe
    public void getBindSuccess(BindEvent event) {
        JniLib1693289771.cV(this, event, 592);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 593);
    }
}
