/*
 * Shows one custom report as a scrolling table whose column headers, rows and column count are
 * chosen from the report file name held statically in ReportDIYActivity. onCreateView binds the
 * header views and the RecyclerView, then loadData picks the rows, builds a ReportDIYLinearAdapter
 * and prints the row count. Long-pressing a cell while ReportDIYActivity.mComputed is false opens
 * ReportDIYFunctionActivity with that cell's ID, its view id and its row. onActivityResult writes
 * the returned Function string into the matching field of that row and redraws it.
 * ReportDIYActivity.strRPTName, listReportDIY and mComputed are all read during onCreateView.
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

public class ReportDIY0Fragment extends Fragment {

    /**
     * Header cells for the item-name column, the first and second amount columns, and the footer
     * that shows the row count; loadData sets their text per report.
     */
    private TextView tvFrgReportDIYName,tvFrgReportDIYBeg,tvFrgReportDIYEnd,tvReportDIYCount;
    private RecyclerView rvReportDIY;
    /**
     * Rows handed to the adapter and edited by onActivityResult; for several report groups this is
     * the very list object ReportDIYActivity.listReportDIY, so edits made here change the
     * activity's rows as well.
     */
    private List<ReportDIYActivity.ReportDIY> listReportDIY;
    /**
     * Kept as a field so onActivityResult can call notifyItemChanged on it after a cell is edited;
     * loadData builds a new one on each call.
     */
    ReportDIYLinearAdapter linearAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_reportdiy, container, false);

        tvFrgReportDIYName = view.findViewById(R.id.tvFrgReportDIYName);
        tvFrgReportDIYBeg = view.findViewById(R.id.tvFrgReportDIYBeg);
        tvFrgReportDIYEnd = view.findViewById(R.id.tvFrgReportDIYEnd);
        rvReportDIY = view.findViewById(R.id.rvFrgReportDIY);
        tvReportDIYCount = view.findViewById(R.id.tvFrgReportDIYCount);

        // Starts empty; every recognised case in loadData replaces it, so for an unrecognised
        // report name the table stays empty and the footer reads "共0条数据".
        listReportDIY = new ArrayList<ReportDIYActivity.ReportDIY>();

        // Must run after the findViewById calls, since loadData writes into the header views, the
        // RecyclerView and the footer.
        loadData();
        return view;
    }

    /**
     * Each case chooses the rows, labels the columns and sets TypeID, which is passed to the
     * adapter. The method is public and can run again, and on such a call an unrecognised name
     * keeps whatever list the previous call chose.
     */
    public void loadData()
    {
        int TypeID = 0; //3表示三列，2表示两列（隐藏年初列），0表示未识别的报表
        // A String switch compares with equals, so the name must match a case exactly, including
        // the full-width brackets and the ".rpt" suffix; a null name throws NullPointerException.
        switch (ReportDIYActivity.strRPTName)
        {
            case "资产负债表（事业单位会计制度）.rpt":
            case "资产负债表（行政单位会计制度）.rpt":
            case "资产负债表（农民专业合作社会计制度）.rpt":
            case "资产负债表（医院会计制度）.rpt":
            case "资产负债表（小企业会计制度）.rpt":
            case "资产负债表（民间非营利组织会计制度）.rpt":
            case "资产负债表（担保企业会计制度）.rpt":
            case "资产负债表（企业会计制度）.rpt":
            case "资产负债表（工会会计制度）.rpt":
                // Rows come from getKeyListFromListReportDIY, given the shared list, a key string
                // and true, rather than from the shared list itself; the other balance-sheet
                // groups below pass the same key.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"zczj",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("年初数");
                tvFrgReportDIYEnd.setText("期末数");
                TypeID = 3;
                break;
            case "资产负债表（中小学校会计制度）.rpt":
            case "资产负债表（事业单位会计制度.2013）.rpt":
            case "资产负债表（新会计准则）.rpt":
            case "资产负债表（高等学校会计制度）.rpt":
            case "资产负债表（小企业会计准则）.rpt":
            case "资产负债表（政府会计制度）.rpt":
            case "资产负债表（科学事业单位会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"zczj",true);
                tvFrgReportDIYName.setText("项目");
                // Same three-column layout as the group above, but the labels are swapped: the
                // first amount column is headed with the closing balance and the second with the
                // opening balance.
                tvFrgReportDIYBeg.setText("期末余额");
                tvFrgReportDIYEnd.setText("年初余额");
                TypeID = 3;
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
                // The shared list itself is used without passing through
                // getKeyListFromListReportDIY, so rows edited in onActivityResult are the
                // activity's own list.
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                TypeID = 3;
                break;
            case "利润表（月度）（小企业会计准则）.rpt":
            case "利润表（月度）（新会计准则）.rpt":
            case "现金流量表（月度）（小企业会计准则）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年累计金额");
                tvFrgReportDIYEnd.setText("本月金额");
                TypeID = 3;
                break;
            case "盈余及盈余分配表（农民专业合作社会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"bnbnyy",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                TypeID = 3;
                break;
            case "现金流量表（担保企业会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"m05",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                TypeID = 3;
                break;
            case "现金流量表（月度）（新会计准则）.rpt":
            case "现金流量表（年度）（企业会计制度）.rpt":
            case "现金流量表（月度）（农民专业合作社会计制度）.rpt":
            case "现金流量表（年度）（农民专业合作社会计制度）.rpt":
            case "现金流量表（年度）（新会计准则）.rpt":
            case "现金流量表（月度）（小企业会计制度）.rpt":
            case "现金流量表（年度）（小企业会计制度）.rpt":
            case "现金流量表（月度）（企业会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"m06",true);
                tvFrgReportDIYName.setText("项目");
                // Two-column reports set only the name and amount headers; the first amount header
                // keeps its earlier text and is hidden after the switch.
                tvFrgReportDIYEnd.setText("金额");
                TypeID = 2;
                break;
            case "现金流量表（政府会计制度）.rpt":
            case "利润表（年度）（小企业会计准则）.rpt":
            case "现金流量表（年度）（小企业会计准则）.rpt":
            case "利润表（年度）（新会计准则）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年金额");
                tvFrgReportDIYEnd.setText("上年金额");
                TypeID = 3;
                break;
            case "资产负债表（财政总预算会计制度）.rpt":
            case "资产负债表（月度）（行政单位会计制度.2013）.rpt":
            case "资产负债表（年度）（行政单位会计制度.2013）.rpt":
            case "资产负债表（社会保险基金会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"zczj",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("年初余额");
                tvFrgReportDIYEnd.setText("期末余额");
                TypeID = 3;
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
                TypeID = 3;
                break;
            case "业务活动表（民间非营利组织会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"fxdxjzcbde",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                TypeID = 3;
                break;
            case "收入支出表（月度）（中小学校会计制度）.rpt":
            case "收入支出总表（事业单位会计制度）.rpt":
            case "收入支出总表（行政单位会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"srzj",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                TypeID = 3;
                break;
            case "收入支出表（年度）（科学事业单位会计制度）.rpt":
            case "收入支出表（年度）（高等学校会计制度）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                TypeID = 3;
                break;
            case "收入支出表（年度）（中小学校会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"srzj",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                TypeID = 3;
                break;
            case "医疗收入费用明细表（医院会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"zyqtzysr",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                TypeID = 3;
                break;
            case "净资产变动表（政府会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"ljyybnnmye",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本年数");
                tvFrgReportDIYEnd.setText("上年数");
                TypeID = 3;
                break;
            case "收入支出表（年度）（财政总预算会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"ybggysnmjzjy",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                TypeID = 3;
                break;
            case "现金流量表（月度）（医院会计制度）.rpt":
            case "现金流量表（月度）（民间非营利组织会计制度）.rpt":
            case "现金流量表（年度）（民间非营利组织会计制度）.rpt":
            case "现金流量表（年度）（医院会计制度）.rpt":
                listReportDIY = ReportDIYActivity.listReportDIY;
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYEnd.setText("金额");
                TypeID = 2;
                break;
            case "收入支出表（月度）（财政总预算会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY,"ybggysnmjzjy",true);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                TypeID = 3;
                break;
            default:
                // Headers keep their text from the layout or from an earlier call, and the first
                // amount header stays visible.
                TypeID = 0;
                break;
        }
        // GONE rather than INVISIBLE so the hidden column takes no width; the else branch shows
        // the header again when a later call loads a three-column report.
        if(TypeID == 2){
            tvFrgReportDIYBeg.setVisibility(View.GONE);
        }else{
            tvFrgReportDIYBeg.setVisibility(View.VISIBLE);
        }
        // The adapter receives TypeID and the value mComputed has at this moment, while the
        // long-click handler below reads mComputed afresh on each press, so the two can differ if
        // the flag changes after loadData. The short-click handler does nothing.
        linearAdapter = new ReportDIYLinearAdapter(getContext(), listReportDIY, new ReportDIYLinearAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position, List<ReportDIYActivity.ReportDIY> list) {

            }
        }, new ReportDIYLinearAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View v, int position, List<ReportDIYActivity.ReportDIY> list) {
                // Cells can be edited only while mComputed is false; once it is true, long presses
                // are ignored.
                if(!ReportDIYActivity.mComputed) {
                    // Name cells of either layout open the editor with the row's main ID; the
                    // three if blocks test different view ids, so at most one of them fires per
                    // press.
                    if (v.getId() == R.id.tvReportDIY3ItemName || v.getId() == R.id.tvReportDIY2ItemName) {
                        String strID =  list.get(position).getID();
                        Intent intent = new Intent(v.getContext(), ReportDIYFunctionActivity.class);
                        intent.putExtra("ID", strID);
                        // The view id and row go along so the result can be routed back to the
                        // same cell in onActivityResult.
                        intent.putExtra("ItemID", v.getId());
                        intent.putExtra("CurrentRow", position);
                        // Request code 1 is the one onActivityResult checks for.
                        startActivityForResult(intent, 1);
                    }
                    if (v.getId() == R.id.tvReportDIY3ItemBeg) {
                        // The first amount cell exists only in the three-column layout, so the
                        // begin ID is sent only from there.
                        String strID =  list.get(position).getBegID();
                        Intent intent = new Intent(v.getContext(), ReportDIYFunctionActivity.class);
                        intent.putExtra("ID", strID);
                        intent.putExtra("ItemID", v.getId());
                        intent.putExtra("CurrentRow", position);
                        startActivityForResult(intent, 1);
                    }
                    // The second amount of a three-column row and the single amount of a
                    // two-column row both use the end ID; for example, a long press on the amount
                    // cell of row 4 in a two-column cash-flow report sends getEndID() of row 4
                    // with CurrentRow 4.
                    if (v.getId() == R.id.tvReportDIY3ItemEnd || v.getId() == R.id.tvReportDIY2ItemAmount) {
                        String strID =  list.get(position).getEndID();
                        Intent intent = new Intent(v.getContext(), ReportDIYFunctionActivity.class);
                        intent.putExtra("ID", strID);
                        intent.putExtra("ItemID", v.getId());
                        intent.putExtra("CurrentRow", position);
                        startActivityForResult(intent, 1);
                    }
                }
            }

        }, TypeID,ReportDIYActivity.mComputed);

        rvReportDIY.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReportDIY.setAdapter(linearAdapter);
        // The footer shows the row count, e.g. a list of 15 rows gives "共15条数据".
        tvReportDIYCount.setText("共" + listReportDIY.size() + "条数据");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with any other request code, or that are not RESULT_OK, go straight to super.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bl = data.getExtras();
            if (bl != null) {
                // Bundle.getInt returns 0 for a missing key, so a missing CurrentRow targets row 0
                // and a missing ItemID matches no case.
                int ItemID = bl.getInt("ItemID");
                String Function = bl.getString("Function");
                int CurrentRow = bl.getInt("CurrentRow");
                // The returned Function string replaces the name, begin or end text of the row,
                // following the same view-id mapping used when the editor was opened.
                switch (ItemID) {
                    case R.id.tvReportDIY2ItemName:
                    case R.id.tvReportDIY3ItemName:
                        listReportDIY.get(CurrentRow).setName(Function);
                        break;
                    case R.id.tvReportDIY3ItemBeg:
                        listReportDIY.get(CurrentRow).setBeg(Function);
                        break;
                    case R.id.tvReportDIY3ItemEnd:
                    case R.id.tvReportDIY2ItemAmount:
                        listReportDIY.get(CurrentRow).setEnd(Function);
                        break;
                }
                // Runs even when ItemID matched no case; only that one row is rebound, not the
                // whole list.
                linearAdapter.notifyItemChanged(CurrentRow);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
