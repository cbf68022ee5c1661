/*
 * Shows one custom report as a scrollable list of rows and lets the user edit any cell on a
 * separate editing screen. When the view is created, loadData reads the report file name held
 * statically in ReportDIYActivity. From it, loadData picks the column headings, the row list and a
 * column count, then builds a ReportDIYLinearAdapter over that list. A long press on a name,
 * beginning or end cell starts ReportDIYFunctionActivity with that cell's id, the pressed view id
 * and the row position. onActivityResult writes the returned text into the matching field of that
 * row and redraws it. The row list field is shared by loadData and onActivityResult, so loadData
 * must run before any result arrives.
 */
package cn.beldelin.acc.Report.ReportDIY;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no report data of its own: rows come from the static list in ReportDIYActivity, and edits
 * come back through onActivityResult with request code 1.
 */
public class ReportDIY1Fragment extends Fragment {
    /**
     * Header views for the name, beginning and end columns, plus the footer line that shows the
     * row count.
     */
    private TextView tvFrgReportDIYName,tvFrgReportDIYBeg,tvFrgReportDIYEnd,tvReportDIYCount;
    /**
     * Rows currently on screen, set by loadData. onActivityResult indexes into this list with the
     * returned row position.
     */
    private List<ReportDIYActivity.ReportDIY> listReportDIY;
    private RecyclerView rvReportDIY;
    /**
     * Kept as a field so onActivityResult can ask it to redraw only the edited row.
     */
    ReportDIYLinearAdapter linearAdapter;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reportdiy, container, false);
        tvFrgReportDIYName = view.findViewById(R.id.tvFrgReportDIYName);

        tvFrgReportDIYBeg = view.findViewById(R.id.tvFrgReportDIYBeg);

        tvFrgReportDIYEnd = view.findViewById(R.id.tvFrgReportDIYEnd);

        rvReportDIY = view.findViewById(R.id.rvFrgReportDIY);

        tvReportDIYCount = view.findViewById(R.id.tvFrgReportDIYCount);

        // Starting with an empty list means the default branch in loadData, which assigns no list,
        // still gives the adapter and the count text a non-null list.
        listReportDIY = new ArrayList<>();

        // Runs after every findViewById above, because loadData writes into those header views
        // straight away.
        loadData();
        return view;
    }
    public void loadData() {
        // Number of columns shown per row: 2 hides the "beginning" column, 0 means an unknown report
        int HeaderCount = 0;
        // The switch matches the exact file name, suffix included. Any name not listed here falls
        // to the default branch.
        switch (ReportDIYActivity.strRPTName){
            case "资产负债表（事业单位会计制度）.rpt":
            case "资产负债表（行政单位会计制度）.rpt":
            case "资产负债表（农民专业合作社会计制度）.rpt":
            case "资产负债表（医院会计制度）.rpt":
            case "资产负债表（小企业会计制度）.rpt":
            case "资产负债表（民间非营利组织会计制度）.rpt":
            case "资产负债表（担保企业会计制度）.rpt":
            case "资产负债表（企业会计制度）.rpt":
            case "资产负债表（工会会计制度）.rpt":
                // The shared list is not shown as it is. It is replaced by whatever
                // getKeyListFromListReportDIY returns for key "zczj" with flag false.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "zczj", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("年初数");
                tvFrgReportDIYEnd.setText("期末数");
                HeaderCount = 3;
                break;
            // Same key as the group above, but the headings are placed the other way round: the
            // end balance label goes into the Beg slot and the opening balance label into the End
            // slot. What each slot means therefore depends on the case.
            case "资产负债表（中小学校会计制度）.rpt":
            case "资产负债表（事业单位会计制度.2013）.rpt":
            case "资产负债表（新会计准则）.rpt":
            case "资产负债表（高等学校会计制度）.rpt":
            case "资产负债表（小企业会计准则）.rpt":
            case "资产负债表（政府会计制度）.rpt":
            case "资产负债表（科学事业单位会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "zczj", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("期末余额");
                tvFrgReportDIYEnd.setText("年初余额");
                HeaderCount = 3;
                break;
            case "收入支出表（事业单位会计制度.2013）.rpt":
            case "收入费用总表（医院会计制度）.rpt":
            case "收支表（月度）（社会保险基金会计制度）.rpt":
            case "利润表（企业会计制度）.rpt":
            case "损益表（企业会计制度）.rpt":
            case "利润表（小企业会计制度）.rpt":
            case "收入费用表（月度）（政府会计制度）.rpt":
            case "收入支出表（月度）（工会会计制度）.rpt":
            case "收入支出表（月度）（科学事业单位会计制度）.rpt":
            case "收入支出表（行政单位会计制度.2013）.rpt":
            case "收入支出表（月度）（高等学校会计制度）.rpt":
            case "利润表（担保企业会计制度）.rpt":
                // These reports use the shared list object from ReportDIYActivity directly. Edits
                // made later in onActivityResult therefore change the very row objects that the
                // activity's list holds.
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                HeaderCount = 3;
                break;
            case "利润表（月度）（小企业会计准则）.rpt":
            case "利润表（月度）（新会计准则）.rpt":
            case "现金流量表（月度）（小企业会计准则）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年累计金额");
                tvFrgReportDIYEnd.setText("本月金额");
                HeaderCount = 3;
                break;
            case "盈余及盈余分配表（农民专业合作社会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "bnbnyy", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                HeaderCount = 3;
                break;
            case "现金流量表（担保企业会计制度）.rpt":
                // One extra call with key "m05" and flag false, then the previous-year label goes
                // in the Beg slot and the current-year label in the End slot.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "m05", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                HeaderCount = 3;
                break;
            case "现金流量表（月度）（新会计准则）.rpt":
            case "现金流量表（年度）（企业会计制度）.rpt":
            case "现金流量表（月度）（农民专业合作社会计制度）.rpt":
            case "现金流量表（年度）（农民专业合作社会计制度）.rpt":
            case "现金流量表（年度）（新会计准则）.rpt":
            case "现金流量表（月度）（小企业会计制度）.rpt":
            case "现金流量表（年度）（小企业会计制度）.rpt":
            case "现金流量表（月度）（企业会计制度）.rpt":
                // Single-amount reports: only the name and End slots get headings. HeaderCount 2
                // then hides the Beg header, so its old text is never seen.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "m06", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYEnd.setText("金额");
                HeaderCount = 2;
                break;
            case "现金流量表（政府会计制度）.rpt":
            case "利润表（年度）（小企业会计准则）.rpt":
            case "现金流量表（年度）（小企业会计准则）.rpt":
            case "利润表（年度）（新会计准则）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年金额");
                tvFrgReportDIYEnd.setText("上年金额");
                HeaderCount = 3;
                break;
            case "资产负债表（财政总预算会计制度）.rpt":
            case "资产负债表（月度）（行政单位会计制度.2013）.rpt":
            case "资产负债表（年度）（行政单位会计制度.2013）.rpt":
            case "资产负债表（社会保险基金会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "zczj", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("年初余额");
                tvFrgReportDIYEnd.setText("期末余额");
                HeaderCount = 3;
                break;
            case "预算结转结余变动表（政府会计制度）.rpt":
            case "预算收入支出表（政府会计制度）.rpt":
            case "收入费用表（年度）（政府会计制度）.rpt":
            case "收入支出表（年度）（工会会计制度）.rpt":
            case "收支表（年度）（社会保险基金会计制度）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年数");
                tvFrgReportDIYEnd.setText("上年数");
                HeaderCount = 3;
                break;
            case "业务活动表（民间非营利组织会计制度）.rpt":
                // Two calls in a row. The second takes the first call's result rather than the
                // shared list, and passes flag true.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "fxdxjzcbde", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "xdxjzcbde", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                HeaderCount = 3;
                break;
            case "收入支出表（月度）（中小学校会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "srzj", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zczj", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                HeaderCount = 3;
                break;
            case "收入支出表（年度）（科学事业单位会计制度）.rpt":
            case "收入支出表（年度）（高等学校会计制度）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                HeaderCount = 3;
                break;
            case "收入支出总表（事业单位会计制度）.rpt":
            case "收入支出总表（行政单位会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "srzj", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                HeaderCount = 3;
                break;
            case "收入支出表（年度）（中小学校会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "srzj", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zczj", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                HeaderCount = 3;
                break;
            case "医疗收入费用明细表（医院会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "zyqtzysr", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                HeaderCount = 3;
                break;
            case "净资产变动表（政府会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ljyybnnmye", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zyjjbnnmye", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年数");
                tvFrgReportDIYEnd.setText("上年数");
                HeaderCount = 3;
                break;
            case "收入支出表（年度）（财政总预算会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                HeaderCount = 3;
                break;
            case "现金流量表（月度）（医院会计制度）.rpt":
            case "现金流量表（月度）（民间非营利组织会计制度）.rpt":
            case "现金流量表（年度）（民间非营利组织会计制度）.rpt":
            case "现金流量表（年度）（医院会计制度）.rpt":
                // Like the cash flow group above, this group uses two columns, but it keeps the
                // shared list unchanged instead of passing it through getKeyListFromListReportDIY.
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYEnd.setText("金额");
                HeaderCount = 2;
                break;
            case "收入支出表（月度）（财政总预算会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                HeaderCount = 3;
                break;
            // Example: an unlisted report name keeps HeaderCount 0 and the list from before this
            // call, which is the empty list on the first load. The Beg column then stays visible,
            // and the footer reads "共0条数据".
            default:
                break;
        }
        // Visibility is set both ways because loadData is public. A later call for a three-column
        // report must bring back a header that an earlier two-column load hid.
        if (HeaderCount == 2) {
            tvFrgReportDIYBeg.setVisibility(View.GONE);
        } else {
            tvFrgReportDIYBeg.setVisibility(View.VISIBLE);
        }

        // The adapter gets the chosen list, a click listener that does nothing (short taps have no
        // effect), the long-press listener, the column count and ReportDIYActivity.mComputed.
        linearAdapter = new ReportDIYLinearAdapter(getContext(), listReportDIY, new ReportDIYLinearAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, List<ReportDIYActivity.ReportDIY> listReportDIY) {
            }
        }, new ReportDIYLinearAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, List<ReportDIYActivity.ReportDIY> listReportDIY) {
                // A name cell exists in both the three-column and two-column row layouts. Either
                // one opens the editor with the row's getID value.
                if (view.getId() == R.id.tvReportDIY3ItemName || view.getId() == R.id.tvReportDIY2ItemName) {
                    // The row is looked up in the list the adapter passes to the listener, not in
                    // the fragment's field.
                    String strID = listReportDIY.get(position).getID();
                    Intent intent1 = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent1.putExtra("ID", strID);
                    intent1.putExtra("ItemID", view.getId());
                    intent1.putExtra("CurrentRow", position);
                    startActivityForResult(intent1,1);
                }
                // Only the three-column row has a Beg cell, so two-column reports can never reach
                // this branch. It sends getBegID.
                if (view.getId() == R.id.tvReportDIY3ItemBeg) {
                    String strID = listReportDIY.get(position).getBegID();
                    Intent intent1 = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent1.putExtra("ID", strID);
                    intent1.putExtra("ItemID", view.getId());
                    intent1.putExtra("CurrentRow", position);
                    startActivityForResult(intent1,1);
                }
                // In a two-column report the single amount cell counts as the End column, so it
                // sends getEndID just like the three-column End cell.
                if (view.getId() == R.id.tvReportDIY3ItemEnd || view.getId() == R.id.tvReportDIY2ItemAmount) {
                    String strID = listReportDIY.get(position).getEndID();
                    Intent intent1 = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    // Each branch sends the view id as ItemID and the row position as CurrentRow.
                    // The editor must return both so onActivityResult can find the cell again.
                    // Request code 1 matches the check there.
                    intent1.putExtra("ID", strID);
                    intent1.putExtra("ItemID", view.getId());
                    intent1.putExtra("CurrentRow", position);
                    startActivityForResult(intent1,1);
                }
            }
        },HeaderCount,ReportDIYActivity.mComputed);

        // The layout manager and adapter are set again on each loadData call, so a reload replaces
        // the whole list on screen.
        rvReportDIY.setLayoutManager(new LinearLayoutManager(getContext()));

        rvReportDIY.setAdapter(linearAdapter);

        // Footer text built from the final list size, for example 25 rows gives "共25条数据".
        tvReportDIYCount.setText("共"+listReportDIY.size()+"条数据");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, and the call still reaches super
        // at the end.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            Bundle extras = data.getExtras();
            if (extras != null) {
                // ItemID and CurrentRow are the values this fragment put into the request.
                // Function is the new cell text chosen in the editor.
                int ItemID = extras.getInt("ItemID");
                String function = extras.getString("Function");
                int currentRow = extras.getInt("CurrentRow");
                // The routing mirrors the long-press branches: name ids call setName, the Beg id
                // calls setBeg, and the End or amount ids call setEnd. An unknown id changes
                // nothing but still triggers the redraw below.
                switch (ItemID) {
                    case R.id.tvReportDIY2ItemName:
                    case R.id.tvReportDIY3ItemName:
                        listReportDIY.get(currentRow).setName(function);
                        break;
                    case R.id.tvReportDIY3ItemBeg:
                        listReportDIY.get(currentRow).setBeg(function);
                        break;
                    case R.id.tvReportDIY2ItemAmount:
                    case R.id.tvReportDIY3ItemEnd:
                        listReportDIY.get(currentRow).setEnd(function);
                        break;
                    default:break;
                }
                // Only the edited row is rebound, so the other rows keep their scroll state and
                // are not redrawn.
                linearAdapter.notifyItemChanged(currentRow);
            }
        }
        // Called after the local handling, whatever the request code or result, so the base
        // Fragment still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
