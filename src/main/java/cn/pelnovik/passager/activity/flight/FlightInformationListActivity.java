/*
 * Shows the flights returned by a lookup under a header line with the search date; the toolbar
 * title is the flight number. start puts the flight list, title and date into the Intent, and
 * getData reads them back under the same keys. Tapping a row posts that flight's model to the
 * default EventBus, leaving any handling to its subscribers. getData needs tvDate, mModels and
 * mAdapter, which initAdapter creates during initViews.
 */
package cn.pelnovik.passager.activity.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.flight.model.FlightInformationModel;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FlightInformationListActivity extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * Lives in the adapter's header view rather than the activity layout, so it is found on the
     * inflated header.
     */
    private TextView tvDate;
    private ArrayList<FlightInformationModel> mModels;
    private CommonRecycleAdapter<FlightInformationModel> mAdapter;

    /**
     * title is the flight number and date is the display-formatted day; the keys "model_list",
     * "title" and "subtitle" must match those read in getData.
     */
    public static void start(Context context,String title,String date,ArrayList<FlightInformationModel> intentList){
        Intent starter = new Intent(context,FlightInformationListActivity.class);
        starter.putParcelableArrayListExtra("model_list",intentList);
        starter.putExtra("title",title);
        starter.putExtra("subtitle",date);
        context.startActivity(starter);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        initAdapter();
    }

    private void initAdapter() {
        mModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecycleAdapter<FlightInformationModel>(R.layout.item_flight_information,mModels) {
            @Override
            public void convert(BaseViewHolder helper, FlightInformationModel item) {
                // Each row shows the flight number, then the departure city, airport and planned
                // time, then the arrival city, airport and time.
                helper.setText(R.id.tv_flight_no,FlightInformationListActivity.this.isEmpty(item.flight_no));

                helper.setText(R.id.tv_start_address,FlightInformationListActivity.this.isEmpty(item.flight_dep));
                helper.setText(R.id.tv_start_airport,FlightInformationListActivity.this.isEmpty(item.flight_dep_airport));
                helper.setText(R.id.tv_start_time,FlightInformationListActivity.this.isEmpty(item.flight_plan_time));

                helper.setText(R.id.tv_end_address,FlightInformationListActivity.this.isEmpty(item.flight_arr));
                helper.setText(R.id.tv_end_airport,FlightInformationListActivity.this.isEmpty(item.flight_arr_airport));
                helper.setText(R.id.tv_end_time,FlightInformationListActivity.this.isEmpty(item.flight_arrtime_ready_time));
            }
        };
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the model object itself, not a copy or an ID.
                EventBus.getDefault().post(mModels.get(position));
            }
        });

        // Inflated with no parent; the adapter adds it as a header above the flight rows.
        View headerView = getLayoutInflater().inflate(R.layout.header_flight_information_list,null);
        tvDate = (TextView) headerView.findViewById(R.id.tv_date);

        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String date = getIntent().getStringExtra("subtitle");
        tb_tv.setText(title);
        // The date comes from the "subtitle" extra and is followed by the list title string.
        tvDate.setText(isEmpty(date) + " " + getString(R.string.flight_information_list_title));

        ArrayList<FlightInformationModel> intentList = getIntent().getParcelableArrayListExtra("model_list");
        // A missing or empty list leaves only the header on screen.
        if (intentList != null && intentList.size() > 0){
            mModels.addAll(intentList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModels.clear();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_flight_information_list;
    }
}
