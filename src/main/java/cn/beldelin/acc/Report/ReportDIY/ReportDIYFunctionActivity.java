/*
 * Edits a single formula entry in the current report's profile file. onCreate reads the ID passed
 * by the caller and loads the stored formula for it from the "Function" section. IDs beginning
 * with "c_" are kept as they are; other IDs get an "x_" prefix, and their stored value is shown
 * with quotes removed. OK checks the text, writes it back (adding quotes for IDs that don't begin
 * with "c_"), and returns ItemID, CurrentRow and the formula as the result.
 */
package cn.beldelin.acc.Report.ReportDIY;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import java.io.File;

public class ReportDIYFunctionActivity extends AppCompatActivity {
    private String strID;
    private String strFunction;
    private int iItemID;
    private int iCurrentRow;
    public EditText etReportDIYFunctionID;
    public EditText etReportDIYFunctionFunction;
    private Button btnReportDIYFunctionOK;
    private Button btnReportDIYFunctionCancel;
    private String strProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdiyfunction);
        Bundle bundle = this.getIntent().getExtras();
        strID = bundle.getString("ID");
        iItemID = bundle.getInt("ItemID");
        iCurrentRow = bundle.getInt("CurrentRow");

        // Profile path: the current directory, then "rpt", then the report file name from
        // ReportDIYActivity.strRPTName.
        strProfile = MainActivity.mstrCurrentDir + File.separator + "rpt" + File.separator + ReportDIYActivity.strRPTName;
        if (strID.startsWith("c_")) {
            strFunction = BeldeLinFunction.getStringFromProfile(strProfile, "Function", strID);
        } else {
            // The prefixed ID is shown in the ID field, so OK saves under "x_…". That key does not
            // begin with "c_", so the save adds the quotes that were removed here.
            strID = "x_" + strID;
            strFunction = BeldeLinFunction.getStringFromProfile(strProfile, "Function", strID);
            strFunction = strFunction.replace("\"", "");
        }
        etReportDIYFunctionID = findViewById(R.id.etReportDIYFunctionID);
        etReportDIYFunctionFunction = findViewById(R.id.etReportDIYFunctionFunction);
        btnReportDIYFunctionOK = findViewById(R.id.btnReportDIYFunctionOK);
        btnReportDIYFunctionCancel = findViewById(R.id.btnReportDIYFunctionCancel);

        etReportDIYFunctionID.setText(strID);
        etReportDIYFunctionFunction.setText(strFunction);

        btnReportDIYFunctionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnReportDIYFunctionOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is read from the field, so a user edit to it changes the key that is
                // written.
                String strID = etReportDIYFunctionID.getText().toString();
                String strFunction = etReportDIYFunctionFunction.getText().toString();

                if (checkFunction(strID, strFunction)) {
                    if (strID.startsWith("c_")) {
                        BeldeLinFunction.setStringToProfile(strProfile, "Function", strID, strFunction);
                    } else {
                        // For non-"c_" IDs the formula is saved inside double quotes, matching the
                        // quote removal done on load.
                        BeldeLinFunction.setStringToProfile(strProfile, "Function", strID, "\"" +strFunction + "\"");
                    }

                    Intent intent = new Intent();
                    intent.putExtra("ItemID", iItemID);
                    // Returns the formula without the added quotes. This is the text the fragment
                    // puts into the row.
                    intent.putExtra("Function", strFunction);
                    intent.putExtra("CurrentRow", iCurrentRow);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Returns false and shows an alert at the first rule broken. Examples: "a+b+" fails the
     * ending-operator check; "-a" fails the leading check; an empty formula passes every check.
     */
    private boolean checkFunction(String cID, String cFunction) {
        //是否以操作符开头
        if (cFunction.startsWith("+") || cFunction.startsWith("-") || cFunction.startsWith("*") || cFunction.startsWith("/")) {
            BeldeLinFunction.showAlertDialog(this, "控件公式不能以操作符开头，请检查！");
            return false;
        }
        if (cFunction.endsWith("+") || cFunction.endsWith("-") || cFunction.endsWith("*") || cFunction.endsWith("/")) {
            BeldeLinFunction.showAlertDialog(this, "控件公式不能以操作符结尾，请检查！");
            return false;
        }
        if (cFunction.indexOf("\n") >= 0) {
            BeldeLinFunction.showAlertDialog(this, "控件公式中不能包含回车键，请检查！");
            return false;
        }
        // Spaces are rejected only for IDs beginning with "c_". For example, "a + b" is accepted
        // under "x_…".
        if (cID.startsWith("c_")) {
            if (cFunction.indexOf(" ") >= 0) {
                BeldeLinFunction.showAlertDialog(this, "控件公式中不能包含空格键，请检查！");
                return false;
            }
        }
        return true;
    }

}
