// The statement and receipt imports, run through the framework's save on rows against the store.
package kd.tmc.bei.opplugin.elec;

import static host.ExampleHost.*;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONPath;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import org.junit.Before;
import org.junit.Test;

public class ImportsTest {
    private static final String CNY = "'currency':{'number':'CNY'},";
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty log; within a
     * test, messages pile up under their row numbers across imports.
     */
    private final ImportLogger logger = new ImportLogger();

    @Before
    public void setUp() throws Exception {
        world();
    }

    private static String paths(ImportBillData row, String... paths) {
        // Each path is read with JSONPath from the row's data; an absent path gives null in the
        // list.
        return Arrays.stream(paths).map(p -> JSONPath.eval(row.getData(), "$." + p)).collect(toList()).toString();
    }

    /** Loads a stored row, sets one field and saves it back. */
    private static void change(String entity, long id, String field, Object value) {
        // Takes the first row with that id and saves it back, so later imports in the same test
        // see the change.
        DynamicObject row = BusinessDataServiceHelper.load(entity, "", new QFilter("id", "=", id).toArray())[0];
        row.set(field, value);
        SaveServiceHelper.save(new DynamicObject[]{row});
    }

    @Test
    public void statementRowIsFilled() throws Exception {
        // Both rows are kept: the first has a mid-month period and three entries (credit, debit,
        // none), the second a period with a time and its own bank name.
        List<ImportBillData> left = importRows(new ElecStatementImportOp(), logger, A1 + CNY
                + "'period':'2026-10-15','entryentity':[{'e_balancedirection':'贷'},{'e_balancedirection':'借'},{}]}",
                A1 + CNY + "'period':'2026-12-31 10:00:00','accountbankname':'自填','entryentity':[]}");
        // 2026-10-15 is expected back as the first of its month, 2026-10-01.
        assertEquals(date("2026-10-01"), left.get(0).getData().get("period"));
        // Expected fills: today's date, the import source, AUDIT, the account's company and bank
        // numbers, and the account name as bank name; 贷 becomes "2", 借 "1", and an empty direction
        // also "1".
        assertEquals("[" + DateUtils.formatString(new Date(), "yyyy-MM-dd") + ", import, AUDIT, ORG01, BOC, 账户62220001, "
                + "[\"2\",\"1\",\"1\"]]", paths(left.get(0), "joindate", "datasource", "billstatus",
                "accountcompany.number", "bank.number", "accountbankname", "entryentity.e_balancedirection"));
        // A bank name given in the row is kept.
        assertEquals("[自填]", paths(left.get(1), "accountbankname"));
    }

    @Test
    public void statementRowsRefused() {
        String period = "'period':'2026-11-30','entryentity':[]}";
        // Rows 1 to 5 are: no account, an unknown account, no currency, an unknown currency, and a
        // duplicate of the stored statement for 62220001, CNY and 2026-11.
        importRows(new ElecStatementImportOp(), logger, "{" + CNY + period,
                "{'accountbank':{'bankaccountnumber':'999'}," + CNY + period, A1 + period,
                A1 + "'currency':{'number':'EUR'}," + period, A1 + CNY + period);
        assertEquals("{1=[银行账户不能为空。], 2=[银行账号：999不存在。], 3=[币种不能为空。], 4=[币种：EUR不存在。], "
                + "5=[“账号”、“币别”、“归属期间”的组合值在系统中已有相同数据，请修改。]}", logger.messages.toString());
        // Once the stored statement's source is changed from import to bank, the same row is
        // expected to be accepted.
        change("bei_elecstatement", 1L, "datasource", "bank");
        assertEquals(1, importRows(new ElecStatementImportOp(), logger, A1 + CNY + period).size());
    }

    @Test
    public void receiptRowsAreStamped() {
        // Row 2's datasource "bank" is expected to be overwritten with "import"; its date
        // 2026-11-30 is before account 62220002's expected opening on 2026-12-01, so it passes.
        List<ImportBillData> left = importRows(new ReceiptImportOp(), logger, A1 + CNY + "'bizdate':'2026-12-01'}",
                A2 + "'currency':{'number':'USD'},'bizdate':'2026-11-30','datasource':'bank'}");
        // The company is filled in from the account.
        assertEquals("[ORG01, import]", paths(left.get(0), "company.number", "datasource"));
        assertEquals("[import]", paths(left.get(1), "datasource"));
    }

    /** The messages logged for one receipt row; "null" when it passes. */
    private String receipt(String row) {
        importRows(new ReceiptImportOp(), logger, row);
        // Each call has a single row, numbered 1; removing its list keeps later calls apart, and a
        // row with no messages gives null, returned as "null".
        return String.valueOf(logger.messages.remove(1));
    }

    @Test
    public void receiptAccountRules() {
        String date = "'bizdate':'2026-11-01'}";
        assertEquals("[银行账户不能为空。]", receipt("{" + CNY + date));
        assertEquals("[银行账号：999不存在。]", receipt("{'accountbank':{'bankaccountnumber':'999'}," + CNY + date));
        // Account 62220001 holds only CNY.
        assertEquals("[当前银行账户【62220001】不包含该币种。]", receipt(A1 + "'currency':{'number':'USD'}," + date));
        // A missing currency also fails the held-currency check, so three messages come in this
        // order.
        assertEquals("[币种不能为空。, 当前银行账户【62220001】不包含该币种。, 日期不能为空。]", receipt(A1 + "}"));
        assertEquals("[交易日期应小于系统当前日期。]", receipt(A1 + CNY + "'bizdate':'2999-01-01'}"));
        // Account 11 becomes a clearing-house account and is refused as internal.
        change("bd_accountbanks", 11L, "finorgtype", "CLEARINGHOUSE");
        assertEquals("[银行账户：62220001是内部账户，不允许手工导入余额。]", receipt(A1 + CNY + date));
        RequestContext.get().setCurrUserId(2L);
        // User 2 has no permission row; only the permission message is expected, though account 11
        // is still clearing-house from the line above.
        assertEquals("[当前用户无电子回单导入权限，不允许手工导入余额。]", receipt(A1 + CNY + date));
    }

    @Test
    public void receiptBankInterfaceRules() {
        String row = A2 + CNY + "'bizdate':'2026-11-30'}";
        String closed = "[银行账号“62220002”已开启银企接口，不能手工导入。]";
        assertEquals("[银行账户“62220002”已开通银企接口，并且交易日期大于等于该账户银企接口查询功能的预计开通时间，不能导入。]",
                receipt(row.replace("11-30", "12-01")));
        // The new entry has no expected opening date, and the 11-30 row that passes in
        // receiptRowsAreStamped is now refused.
        change("am_accountbank", 12L, "entry", entry("e_enable", true, "e_bankfunction", "QUERY"));
        assertEquals(closed, receipt(row));
        // A disabled query line still gets the row refused.
        change("am_accountbank", 12L, "entry", entry("e_enable", false, "e_bankfunction", "QUERY"));
        assertEquals(closed, receipt(row));
        // With only an enabled pay line the row passes.
        change("am_accountbank", 12L, "entry", entry("e_enable", true, "e_bankfunction", "pay"));
        assertEquals("null", receipt(row));
        // Turning off parameter bei008 makes the row refused again, even with the pay line.
        change("bos_appparameter", 1L, "value", false);
        assertEquals(closed, receipt(row));
    }
}
