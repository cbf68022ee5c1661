/*
 * Lists the rows of a further report section for three report types, with headers and row
 * selection chosen from the static report name in ReportDIYActivity. The rows come from a chain of
 * getKeyListFromListReportDIY calls that goes one key further than the previous section's chain.
 * They are shown through ReportDIYLinearAdapter, where a long-press on a cell opens
 * ReportDIYFunctionActivity. The value it returns is stored back into the same row by
 * onActivityResult, and only that row is redrawn.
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

public class ReportDIY3Fragment extends Fragment {
    private TextView tvFrgReportDIYName, tvFrgReportDIYBeg, tvFrgReportDIYEnd, tvReportDIYCount;
    private RecyclerView rvReportDIY;
    ReportDIYLinearAdapter linearAdapter;
    /**
     * Holds the rows shown here. onActivityResult indexes it by the CurrentRow value returned from
     * the edit screen.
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
        // An empty default keeps size() and the adapter working when strRPTName matches none of
        // the three cases.
        listReportDIY = new ArrayList<>();
        loadData();
        return view;
    }

    public void loadData() {
        int TypeID = 0;
        // Each case starts from the activity's full list and passes each result into the next
        // call. Only the final call of the two longer chains passes true, and the third key for
        // the net assets report is passed false here.
        switch (ReportDIYActivity.strRPTName) {
            case "净资产变动表（政府会计制度）.rpt":
                TypeID = 3;
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ljyybnnmye", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zyjjbnnmye", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "qyftzbnnmye", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年数");
                tvFrgReportDIYEnd.setText("上年数");
                break;
            case "收入支出表（年度）（财政总预算会计制度）.rpt":
                TypeID = 3;
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "gyzbjyysnmjzjy", false);
                // A fourth key is added after the three keys the previous section uses. Changing
                // the order would feed a different list into each call.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "czzhglzjnmjzjy", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                break;
            case "收入支出表（月度）（财政总预算会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "gyzbjyysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "czzhglzjnmjzjy", true);
                TypeID = 3;
                tvFrgReportDIYName.setText("项目");
                // In the monthly report the headers become this month and year-to-date, while the
                // yearly report above shows last year then this year.
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                break;
        }
        // The begin column is hidden only for layout 2. An unmatched name leaves TypeID at 0 and
        // the column visible.
        if (TypeID == 2) {
            tvFrgReportDIYBeg.setVisibility(View.GONE);
        } else {
            tvFrgReportDIYBeg.setVisibility(View.VISIBLE);
        }
        // The empty click listener means only long-presses react. TypeID and mComputed are passed
        // through unchanged to the adapter.
        linearAdapter = new ReportDIYLinearAdapter(getContext(), listReportDIY, new ReportDIYLinearAdapter.OnItemClickListener() {
            public void OnItemClick(View view, int Position, List<ReportDIYActivity.ReportDIY> listReportDIY) {
            }
        }, new ReportDIYLinearAdapter.OnItemLongClickListener() {
            public void OnItemLongClick(View view, int Position, List<ReportDIYActivity.ReportDIY> listReportDIY) {
                // Three separate checks on the pressed view's ID pick the row's ID, BegID or
                // EndID. Name and amount cells of both item layouts share these branches.
                if (view.getId() == R.id.tvReportDIY3ItemName || view.getId() == R.id.tvReportDIY2ItemName) {
                    String ReportDIYID = listReportDIY.get(Position).getID();
                    Intent intent = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent.putExtra("ID", ReportDIYID);
                    intent.putExtra("ItemID", view.getId());
                    intent.putExtra("CurrentRow", Position);
                    // Request code 1 is the only code onActivityResult accepts, and the extras let
                    // it find the cell and row again.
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
        // The count label is built from the final list, for example 共5条数据 for five rows.
        tvReportDIYCount.setText("共" + listReportDIY.size() + "条数据");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled results and other request codes are ignored apart from the superclass call.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                int itemID = extras.getInt("ItemID");
                String function = extras.getString("Function");
                int currentRow = extras.getInt("CurrentRow");
                // Maps the returned cell ID onto the setter used for that column. The Function
                // text replaces the value, and the adapter is then told about that single
                // position.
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
                linearAdapter.notifyItemChanged(currentRow);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
