/*
 * Lists the rows of a custom report in a RecyclerView and lets the user edit the formula behind a
 * cell by long-pressing it. loadData uses ReportDIYActivity.strRPTName to pick the rows, header
 * captions and layout style, then builds a fresh adapter over the fragment's list. A long press
 * starts ReportDIYFunctionActivity with request code 1, passing the cell's ID, the pressed view id
 * and the row. onActivityResult reads the view id and row back from the result and writes the
 * returned text into that row and field.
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

public class ReportDIY4Fragment extends Fragment {
    private TextView tvFrgReportDIYName;
    private TextView tvFrgReportDIYBeg;
    private TextView tvFrgReportDIYEnd;
    private RecyclerView rvReportDIY;
    private TextView tvReportDIYCount;

    /**
     * Rows on screen. onCreateView sets it to an empty list, loadData replaces it, and the same
     * reference goes to the adapter and is changed in onActivityResult.
     */
    private List<ReportDIYActivity.ReportDIY> listReportDIY;
    /**
     * Replaced on every loadData call. onActivityResult calls notifyItemChanged on it, so loadData
     * must have run first.
     */
    ReportDIYLinearAdapter linearAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reportdiy, container, false);
        tvFrgReportDIYName = view.findViewById(R.id.tvFrgReportDIYName);
        tvFrgReportDIYBeg = view.findViewById(R.id.tvFrgReportDIYBeg);
        tvFrgReportDIYEnd = view.findViewById(R.id.tvFrgReportDIYEnd);
        rvReportDIY = view.findViewById(R.id.rvFrgReportDIY);
        tvReportDIYCount = view.findViewById(R.id.tvFrgReportDIYCount);

        // If no report name matches in loadData, this empty list is what gets shown, and the count
        // reads "共0条数据".
        listReportDIY = new ArrayList<ReportDIYActivity.ReportDIY>();

        loadData();

        return view;
    }

    /**
     * The report name selects the rows and the header captions. A name not listed leaves the list,
     * the captions and iStyle 0 as they were.
     */
    public void loadData() {
        int iStyle = 0;
        switch (ReportDIYActivity.strRPTName) {
            case "收入支出表（月度）（财政总预算会计制度）.rpt":
                // Each call takes the result of the one before it. The chain starts from
                // ReportDIYActivity.listReportDIY and is called with four keys in turn, always
                // with false.
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "gyzbjyysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "czzhglzjnmjzjy", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("本月数");
                tvFrgReportDIYEnd.setText("本年累计数");
                // Both known reports use style 3. It goes to the adapter, together with
                // ReportDIYActivity.mComputed.
                iStyle = 3;
                break;
            case "收入支出表（年度）（财政总预算会计制度）.rpt":
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(ReportDIYActivity.listReportDIY, "ybggysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "zfxjjysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "gyzbjyysnmjzjy", false);
                listReportDIY = ReportDIYActivity.getKeyListFromListReportDIY(listReportDIY, "czzhglzjnmjzjy", false);
                tvFrgReportDIYName.setText("项目");
                tvFrgReportDIYBeg.setText("上年数");
                tvFrgReportDIYEnd.setText("本年数");
                iStyle = 3;
                break;
        }

        // The begin-column header is hidden only for style 2 and shown for every other style.
        if (iStyle == 2) {
            tvFrgReportDIYBeg.setVisibility(View.GONE);
        } else {
            tvFrgReportDIYBeg.setVisibility(View.VISIBLE);
        }
        // Plain clicks do nothing. Only long presses (below) open the editor.
        linearAdapter = new ReportDIYLinearAdapter(getContext(), listReportDIY, new ReportDIYLinearAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, List<ReportDIYActivity.ReportDIY> list) {

            }
        }, new ReportDIYLinearAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, List<ReportDIYActivity.ReportDIY> list) {
                // The pressed view decides which ID is sent: a name cell sends the row's getID, a
                // begin cell sends getBegID, and an end or amount cell sends getEndID.
                if (view.getId() == R.id.tvReportDIY3ItemName || view.getId() == R.id.tvReportDIY2ItemName) {
                    String ID = list.get(position).getID();
                    Intent intent = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent.putExtra("ID", ID);
                    intent.putExtra("ItemID", view.getId());
                    // ItemID and CurrentRow are returned unchanged by the editor. onActivityResult
                    // needs them to find the field and row to update.
                    intent.putExtra("CurrentRow", position);
                    startActivityForResult(intent, 1);
                }
                if (view.getId() == R.id.tvReportDIY3ItemBeg) {
                    String ID = list.get(position).getBegID();
                    Intent intent = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent.putExtra("ID", ID);
                    intent.putExtra("ItemID", view.getId());
                    intent.putExtra("CurrentRow", position);
                    startActivityForResult(intent, 1);
                }
                if (view.getId() == R.id.tvReportDIY3ItemEnd || view.getId() == R.id.tvReportDIY2ItemAmount) {
                    String ID = list.get(position).getEndID();
                    Intent intent = new Intent(view.getContext(), ReportDIYFunctionActivity.class);
                    intent.putExtra("ID", ID);
                    intent.putExtra("ItemID", view.getId());
                    intent.putExtra("CurrentRow", position);
                    startActivityForResult(intent, 1);
                }
            }
        }, iStyle, ReportDIYActivity.mComputed);
        rvReportDIY.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReportDIY.setAdapter(linearAdapter);
        // Counts the rows the adapter was built with, for example "共12条数据" for 12 rows.
        tvReportDIYCount.setText("共" + listReportDIY.size() + "条数据");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel in the editor finishes without setting RESULT_OK, so nothing in the list changes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                int iItemID = bundle.getInt("ItemID");
                String strFunction = bundle.getString("Function");
                int iCurrentRow = bundle.getInt("CurrentRow");
                // Uses the same view-id-to-field mapping as the long press. An id outside these
                // cases changes no field, but the row is still redrawn.
                switch (iItemID) {
                    case R.id.tvReportDIY3ItemName:
                    case R.id.tvReportDIY2ItemName:
                        listReportDIY.get(iCurrentRow).setName(strFunction);
                        break;
                    case R.id.tvReportDIY3ItemBeg:
                        listReportDIY.get(iCurrentRow).setBeg(strFunction);
                        break;
                    case R.id.tvReportDIY3ItemEnd:
                    case R.id.tvReportDIY2ItemAmount:
                        listReportDIY.get(iCurrentRow).setEnd(strFunction);
                        break;
                }
                linearAdapter.notifyItemChanged(iCurrentRow);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
