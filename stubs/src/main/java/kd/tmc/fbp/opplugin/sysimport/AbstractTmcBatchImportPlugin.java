// Stand-in for the treasury framework's batch import plug-in: checks each row before the host stores it.
package kd.tmc.fbp.opplugin.sysimport;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.ImportBillData;

public abstract class AbstractTmcBatchImportPlugin {
    private final List<String> errors = new ArrayList<>();

    protected abstract void beforeImportOp(Map<String, Object> rowdata, Map<String, Object> option)
            throws ParseException;

    protected abstract void afterImportOp(List<Map<String, Object>> datas);

    protected void addErrMessage(String message) {
        errors.add(message);
    }

    /** Runs beforeImportOp on each row, logs and drops a failed one, then afterImportOp on the rest. */
    protected void beforeSave(List<ImportBillData> rows, ImportLogger logger) {
        Map<String, Object> option = new HashMap<>();
        rows.removeIf(row -> {
            errors.clear();
            try {
                beforeImportOp(row.getData(), option);
            } catch (ParseException e) {
                errors.add(e.getMessage());
            }
            errors.forEach(m -> logger.log(row.getRow(), m));
            return !errors.isEmpty();
        });
        afterImportOp(rows.stream().map(ImportBillData::getData).collect(Collectors.toList()));
    }

    /** The host's import: returns the rows left to store. */
    public List<ImportBillData> save(List<ImportBillData> rows, ImportLogger logger) {
        beforeSave(rows, logger);
        return rows;
    }
}
