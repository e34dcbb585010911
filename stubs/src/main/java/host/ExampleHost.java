// The example host: does the host's part (fills the stand-in's store, runs both imports and the six
// operations as the host calls them) and prints what they did.
package host;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.bei.common.enums.DataSourceEnum;
import kd.tmc.bei.opplugin.claim.CancelClaimWriteOffOp;
import kd.tmc.bei.opplugin.detail.*;
import kd.tmc.bei.opplugin.elec.ElecStatementImportOp;
import kd.tmc.bei.opplugin.elec.ReceiptImportOp;
import kd.tmc.fbp.common.enums.BankFuncEnum;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;
import kd.tmc.fbp.opplugin.sysimport.AbstractTmcBatchImportPlugin;

/**
 * Seeds the in-memory store with two currencies, two bank accounts (also saved as am_accountbank
 * rows), an app parameter, a user permission, one imported statement and four transaction details,
 * then drives both import plug-ins and six write-off operations against that data and prints what
 * each did. world must run first because every later load reads SaveServiceHelper.STORE, which it
 * clears and refills. importRows numbers each JSON text from 1 as an ImportBillData, then prints
 * the refusals the plug-in logged and the rows it kept. run executes an operation on details
 * loaded by bill number, then reloads them to print writeoffstatus and isclaim, so each operation
 * starts from the state the previous one saved.
 */
public class ExampleHost {
    public static final String A1 = "{'accountbank':{'bankaccountnumber':'62220001'},";
    public static final String A2 = "{'accountbank':{'bankaccountnumber':'62220002'},";

    public static void main(String[] args) throws ParseException {
        world();
        String cny = "'currency':{'number':'CNY'},";
        importRows(new ElecStatementImportOp(), new ImportLogger(),
                A1 + cny + "'period':'2026-10-15','entryentity':[{'e_balancedirection':'贷'},{'e_balancedirection':'借'}]}",
                A1 + cny + "'period':'2026-11-20','entryentity':[]}", "{" + cny + "'period':'2026-10-01'}");
        importRows(new ReceiptImportOp(), new ImportLogger(), A1 + cny + "'bizdate':'2026-12-01'}",
                A2 + "'currency':{'number':'USD'},'bizdate':'2026-11-30'}", A2 + cny + "'bizdate':'2026-12-05'}",
                A1 + "'bizdate':'2999-01-01'}");
        run(new TransDetailManualWriteOffOp(), "D1", "D2");
        run(new TransDetailWriteOffCampOnOp(), "D1");
        run(new TransDetailConfirmWriteOffOp(), "D1", "D3");
        run(new TransDetailCancelConfirmWriteOffOp(), "D1", "D4");
        run(new TransDetailCancelWriteOffOp(), "D1", "D3");
        run(new CancelClaimWriteOffOp(), "D2", "D3", "D4");
    }

    /** Currencies, accounts 11 and 12 (bank interface on), bei008 on, user 1's permission, an
     * imported statement, details D1-D4 (status 0 1 2 1, D2 and D3 claimed). */
    public static void world() throws ParseException {
        SaveServiceHelper.STORE.clear();
        RequestContext.get().setCurrUserId(1L);
        DynamicObject cny = obj("bd_currency", "id", 1L, "number", "CNY");
        DynamicObject usd = obj("bd_currency", "id", 2L, "number", "USD");
        DynamicObject org = obj("bos_org", "id", 100L, "number", "ORG01", "name", "华东公司");
        DynamicObject bank = obj("bd_finorginfo", "id", 200L, "number", "BOC", "name", "中国银行");
        DynamicObject account1 = account(11L, "62220001", org, bank, false, cny);
        DynamicObject account2 = account(12L, "62220002", org, bank, true, cny, usd);
        account2.put("entry", entry("e_enable", true, "e_bankfunction", BankFuncEnum.QUERY.getValue(),
                "e_predictopendate", date("2026-12-01")));
        SaveServiceHelper.save(new DynamicObject[]{cny, usd, account1, account2,
                obj("bos_appparameter", "id", 1L, "org", 100L, "key", "bei008", "value", true),
                obj("perm_userperm", "id", 1L, "user", 1L, "org", 100L, "app", "bei", "entity", "bei_elecreceipt",
                        "permitem", "4730fc9f000003ae"),
                obj("bei_elecstatement", "id", 1L, "accountbank", account1, "currency", cny,
                        "period", date("2026-11-01"), "datasource", DataSourceEnum.IMPORT.getValue())});
        for (DynamicObject a : new DynamicObject[]{account1, account2}) {
            DynamicObject am = obj("am_accountbank");
            am.putAll(a);
            SaveServiceHelper.save(new DynamicObject[]{am});
        }
        for (int i = 0; i < 4; i++) {
            SaveServiceHelper.save(new DynamicObject[]{obj("bei_transdetail", "id", 300L + i, "billno", "D" + (i + 1),
                    "writeoffstatus", "0121".substring(i, i + 1), "isclaim", i == 1 || i == 2)});
        }
    }

    /** An account with its company, opening org, bank and the currencies it holds. */
    private static DynamicObject account(long id, String number, DynamicObject org, DynamicObject bank, boolean bankInterface,
            DynamicObject... currencies) {
        DynamicObjectCollection held = new DynamicObjectCollection();
        for (DynamicObject c : currencies) {
            held.add(obj("currency", "fbasedataid", c));
        }
        return obj("bd_accountbanks", "id", id, "number", number, "acctname",
                "账户" + number, "company", org, "openorg", org, "createorg", org, "bank", bank,
                "currency", held, "issetbankinterface", bankInterface, "finorgtype", "bank");
    }

    /** A row of the entity with the given field names and values. */
    public static DynamicObject obj(String entity, Object... fieldsAndValues) {
        DynamicObject o = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            o.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return o;
    }

    /** An account's bank-interface entry with one line. */
    public static DynamicObjectCollection entry(Object... fieldsAndValues) {
        DynamicObjectCollection entry = new DynamicObjectCollection();
        entry.add(obj("entry", fieldsAndValues));
        return entry;
    }

    public static Date date(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    /** Imports rows given as JSON text, numbered from 1; prints the log and the rows left to store. */
    public static List<ImportBillData> importRows(AbstractTmcBatchImportPlugin plugin, ImportLogger logger,
            String... json) {
        List<ImportBillData> rows = new ArrayList<>();
        for (String text : json) {
            rows.add(new ImportBillData(JSON.parseObject(text), rows.size() + 1));
        }
        List<ImportBillData> left = plugin.save(rows, logger);
        System.out.println(plugin.getClass().getSimpleName() + " refused: " + logger.messages);
        left.forEach(r -> System.out.println("  stored row " + r.getRow() + ": "
                + JSON.toJSONStringWithDateFormat(r.getData(), "yyyy-MM-dd")));
        return left;
    }

    /** Runs the operation on the details loaded from the store; prints its messages and the details. */
    public static List<String> run(TmcOperationServicePlugIn op, String... billnos) {
        List<String> messages = op.execute(details(billnos));
        System.out.println(op.getClass().getSimpleName() + " messages: " + messages);
        for (DynamicObject d : details(billnos)) {
            System.out.println("  " + d.getString("billno") + " writeoffstatus=" + d.getString("writeoffstatus")
                    + " isclaim=" + d.getBoolean("isclaim"));
        }
        return messages;
    }

    public static DynamicObject[] details(String... billnos) {
        return Arrays.stream(billnos).flatMap(no -> Arrays.stream(BusinessDataServiceHelper.load("bei_transdetail",
                "", new QFilter("billno", "=", no).toArray()))).toArray(DynamicObject[]::new);
    }
}
