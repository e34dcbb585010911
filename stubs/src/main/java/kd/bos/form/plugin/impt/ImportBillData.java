// Stand-in for the host's import row: its JSON data and its row number.
package kd.bos.form.plugin.impt;

import com.alibaba.fastjson.JSONObject;

public class ImportBillData {
    private final JSONObject data;
    private final int row;

    public ImportBillData(JSONObject data, int row) {
        this.data = data;
        this.row = row;
    }

    public JSONObject getData() {
        return data;
    }

    public int getRow() {
        return row;
    }
}
