/*
 * Shows one section of a report as a list of rows with a name column and two amount columns. When
 * the view is created, the report file name held statically in ReportDIYActivity selects the rows
 * and header texts, which are then bound to a RecyclerView through ReportDIYLinearAdapter.
 * Long-pressing a name, begin or end cell opens ReportDIYFunctionActivity with that cell's ID. The
 * returned value comes back through onActivityResult, which writes it into the matching row and
 * redraws that row. ReportDIYActivity's static strRPTName, listReportDIY and mComputed are read
 * here, so they must be set before this view is created.
 */
package cn.beldelin.acc.Report.ReportDIY;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.R;

import java.util.ArrayList;
import java.util.List;

public class ReportDIY2Fragment extends Fragment {
    private TextView tvFrgReportDIYName, tvFrgReportDIYBeg, tvFrgReportDIYEnd, tvReportDIYCount;
    private RecyclerView rvReportDIY;
    ReportDIYLinearAdapter linearAdapter;
    /**
     * Rows for this fragment. loadData rebuilds it, and onActivityResult edits it in place using
     * the row index sent with each edit request.
     */
    private List<ReportDIYActivity.ReportDIY> listReportDIY;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reportdiy, container, false);
        tvFrgReportDIYName = view.findViewById(R.id.tvFrgReportDIYName);
        tvFrgReportDIYBeg = view.findViewById(R.id.tvFrgReportDIYBeg);
        tvFrgReportDIYEnd = view.findViewById(R.id.tvFrgReportDIYEnd);
        rvReportDIY = view.findViewById(R.id.rvFrgReportDIY);
        tvReportDIYCount = view.findViewById(R.id.tvFrgReportDIYCount);
        // Starts empty so that a report name matching no case still gives the adapter a list, and
        // the count reads 共0条数据 instead of failing on a null list.
        listReportDIY = new ArrayList<>();
        // loadData writes to the header TextViews and the RecyclerView, so it must run only after
        // every findViewById above.
        loadData();
        return view;
    }

    public void loadData() {
        int TypeID = 0;
        // A Java string switch throws on null, so strRPTName must be set. Each case chains
        // getKeyListFromListReportDIY calls: the first runs on the activity's full list and each
        // later one on the previous result. Each case also sets the three headers: 项目 (item) plus
        // two amount columns, such as this month and year-to-date, or this year and last year.
        switch (ReportDIYActivity.strRPTName) {
            case "业务活动表（民间非营利组织会计制度）.rpt":
                TypeID = 3;
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "fxdxjzcbde", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "xdxjzcbde", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                break;
            case "收入支出表（月度）（中小学校会计制度）.rpt":
                TypeID = 3;
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "srzj", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zczj", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                break;
            case "收入支出表（年度）（中小学校会计制度）.rpt":
                TypeID = 3;
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "srzj", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zczj", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年数");
                tvFrgReportDIYEnd.setText("上年数");
                break;
            case "净资产变动表（政府会计制度）.rpt":
                TypeID = 3;
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ljyybnnmye", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zyjjbnnmye", false);
                // Only the last key in this chain is passed true. Call order matters because each
                // call works on the list returned by the one before.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "qyftzbnnmye", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年数");
                tvFrgReportDIYEnd.setText("上年数");
                break;
            case "收入支出表（年度）（财政总预算会计制度）.rpt":
                TypeID = 3;
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "gyzbjyysnmjzjy", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                break;
            case "收入支出表（月度）（财政总预算会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "gyzbjyysnmjzjy", true);
                TypeID = 3;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                break;
        }
        // Only layout 2 hides the begin column. TypeID stays 0 when no case matched, which
        // leaves the column visible.
        if (TypeID == 2) {
            tvFrgReportDIYBeg.setVisibility(View.GONE);
        } else {
            tvFrgReportDIYBeg.setVisibility(View.VISIBLE);
        }
        // Short taps do nothing, because the click listener is empty. The adapter also receives
        // the layout type and the activity's mComputed.
        linearAdapter = new ReportDIYLinearAdapter(getContext(), listReportDIY, new ReportDIYLinearAdapter.OnItemClickListener() {
            public void OnItemClick(View view, int Position, List<ReportDIYActivity.ReportDIY> listReportDIY) {
            }
        }, new ReportDIYLinearAdapter.OnItemLongClickListener() {
            // The view ID tells which cell was long-pressed: name cells send the row's ID, the
            // begin cell its BegID, and end or amount cells its EndID. The list parameter shadows
            // the field, so the IDs come from the list the adapter passes in.
            public void OnItemLongClick(View view, int Position, List<ReportDIYActivity.ReportDIY> listReportDIY) {
                if (view.getId() == R.id.tvReportDIY3ItemName || view.getId() == R.id.tvReportDIY2ItemName) {
                    String ReportDIYID = listReportDIY.get(Position).getID();
                    Intent intent = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    // ItemID and CurrentRow are sent along so that onActivityResult can tell which
                    // cell and row to update. Starting from the fragment with request code 1
                    // routes the result back here.
                    intent.putExtra("ID", ReportDIYID);
                    intent.putExtra("ItemID", view.getId());
                    intent.putExtra("CurrentRow", Position);
                    startActivityForResult(intent, 1);
                }
                if (view.getId() == R.id.tvReportDIY3ItemBeg) {
                    String ReportDIYBegID = listReportDIY.get(Position).getBegID();
                    Intent intent = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent.putExtra("ID", ReportDIYBegID);
                    intent.putExtra("ItemID", view.getId());
                    intent.putExtra("CurrentRow", Position);
                    startActivityForResult(intent, 1);
                }
                if (view.getId() == R.id.tvReportDIY3ItemEnd || view.getId() == R.id.tvReportDIY2ItemAmount) {
                    String ReportDIYEndID = listReportDIY.get(Position).getEndID();
                    Intent intent = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent.putExtra("ID", ReportDIYEndID);
                    intent.putExtra("ItemID", view.getId());
                    intent.putExtra("CurrentRow", Position);
                    startActivityForResult(intent, 1);
                }
            }
        }, TypeID, ReportDIYActivity.mComputed);

        rvReportDIY.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReportDIY.setAdapter(linearAdapter);
        // With 12 rows this reads 共12条数据, meaning 12 records in total.
        tvReportDIYCount.setText("共" + listReportDIY.size() + "条数据");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with another request code, or a cancelled result, skip the update and go
        // straight to the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // Bundle.getInt returns 0 for a missing key, so a result without CurrentRow would
                // update row 0.
                int itemID = extras.getInt("ItemID");
                String function = extras.getString("Function");
                int currentRow = extras.getInt("CurrentRow");
                // Mirrors the long-click branches: the cell ID decides whether the returned
                // Function string replaces the row's name, begin or end value. An unknown ID
                // changes nothing, but the row is still refreshed.
                switch (itemID) {
                    case R.id.tvReportDIY2ItemName:
                    case R.id.tvReportDIY3ItemName:
                        listReportDIY.get(currentRow).setName(function);
                        break;
                    case R.id.tvReportDIY3ItemBeg:
                        listReportDIY.get(currentRow).setBeg(function);
                        break;
                    case R.id.tvReportDIY3ItemEnd:
                    case R.id.tvReportDIY2ItemAmount:
                        listReportDIY.get(currentRow).setEnd(function);
                        break;
                }
                // Redraws only the edited position instead of rebinding the whole list.
                linearAdapter.notifyItemChanged(currentRow);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
