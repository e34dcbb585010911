/*
 * Checks electronic receipt rows during import and marks them as imported at save. For each row,
 * beforeImportOp runs the account checks and then the transaction date checks. These checks add
 * error messages without stopping, so one row can collect several. checkAccountBank loads the
 * account, then tests user permission, internal accounts, the bank-enterprise interface rule and
 * whether the account holds the row's currency, and finally writes the account's company onto the
 * row. beforeSave runs after the base class's own step and sets the data source on every row.
 */
package kd.tmc.bei.opplugin.elec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.org.model.OrgViewTypeEnum;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.tmc.bei.common.enums.DataSourceEnum;
import kd.tmc.fbp.common.enums.BankFuncEnum;
import kd.tmc.fbp.common.enums.FinOrgTypeEnum;
import kd.tmc.fbp.common.helper.BeiParameterHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.opplugin.sysimport.AbstractTmcBatchImportPlugin;

/**
 * <h3>电子回单导入插件</h3>
 * 处理电子回单导入的操作服务插件类
 */
public class ReceiptImportOp extends AbstractTmcBatchImportPlugin {

    private static final String ID = "id";
    /**
     * Resource project name passed to ResManager.loadKDString.
     */
    private static final String SYSTEM_TYPE = "tmc-bei-opplugin";

    @Override
    protected void beforeImportOp(Map<String, Object> rowData, Map<String, Object> option) {
        // Runs first and does not short-circuit: the date checks below run even if the account
        // checks reported errors.
        this.checkAccountBank(rowData);

        // An empty result from parsing the yyyy-MM-dd text is reported as a missing date;
        // otherwise a date later than now is rejected.
        Date bizDate = DateUtils.stringToDate((String) rowData.get("bizdate"), "yyyy-MM-dd");
        if (EmptyUtil.isEmpty(bizDate)) {
            addErrMessage(ResManager.loadKDString("日期不能为空。", "BalanceBatchImportOp_7", SYSTEM_TYPE));
        }
        else if (bizDate.after(new Date())) {
            addErrMessage(ResManager.loadKDString("交易日期应小于系统当前日期。", "ReceiptImportOp_1", SYSTEM_TYPE));
        }
    }

    @Override
    protected void afterImportOp(List<Map<String, Object>> datas) {
    }

    @Override
    protected void beforeSave(List<ImportBillData> rowdatas, ImportLogger logger) {
        // The base step runs before the rows are stamped.
        super.beforeSave(rowdatas, logger);
        for (ImportBillData rowdata : rowdatas) {
            JSONObject data = rowdata.getData();
            // Every saved receipt is marked with the IMPORT source, whatever the row held.
            data.put("datasource", DataSourceEnum.IMPORT.getValue());
        }
    }


    /**
     * 校验银行账户、币种等导入数据的合法性
     *
     * @param rowData 导入的行数据
     */
    private void checkAccountBank(Map<String, Object> rowData) {
        JSONObject account = (JSONObject)rowData.get("accountbank");
        if (EmptyUtil.isEmpty(account)) {
            addErrMessage(ResManager.loadKDString("银行账户不能为空。", "BalanceBatchImportOp_3", SYSTEM_TYPE));
        }
        else {
            String accountNum = account.getString("bankaccountnumber");
            // The account is looked up by number; only the early return below ends the checks, and
            // every other failure lets them continue.
            DynamicObject accountDO = BusinessDataServiceHelper.loadSingleFromCache("bd_accountbanks",
                    "id, company, currency, issetbankinterface, finorgtype",
                    new QFilter[] { new QFilter("number", "=", accountNum) });
            if (EmptyUtil.isEmpty(accountDO)) {
                addErrMessage(ResManager.loadKDString("银行账号：%s不存在。", "BalanceBatchImportOp_4", SYSTEM_TYPE, accountNum));
                return;
            }

            DynamicObject company = accountDO.getDynamicObject("company");
            Long orgId = company.getLong(ID);
            // A result of 0 means no permission; the permission item id is passed as given.
            int hasPermission = PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), orgId,
                    OrgViewTypeEnum.IS_BANKROLL.getViewType(), AppMetadataCache.getAppInfo("bei").getId(), "bei_elecreceipt", "4730fc9f000003ae");
            if (hasPermission == 0) {
                addErrMessage(ResManager.loadKDString("当前用户无电子回单导入权限，不允许手工导入余额。", "ReceiptImportOp_2", SYSTEM_TYPE));
            }
            // 银行账户是【内部账户】的不支持导入
            else if (FinOrgTypeEnum.CLEARINGHOUSE.getValue().equals(accountDO.getString("finorgtype"))) {
                addErrMessage(ResManager.loadKDString("银行账户：%s是内部账户，不允许手工导入余额。", "BalanceBatchImportOp_10",
                        SYSTEM_TYPE, accountNum));
            }
            // 当银行账号已开启银企接口时，交易日期需要小于“查询功能”的预计开通时间
            if (accountDO.getBoolean("issetbankinterface")) {
                boolean isPredictOpenDate = BeiParameterHelper.getAppBoolParameter(Long.parseLong(company.getPkValue().toString()), "bei008");
                if (isPredictOpenDate) {
                    // Looks for an enabled entry with the query function and reads its predicted
                    // opening date.
                    QFilter queryFilter = new QFilter(ID, "=", accountDO.getLong(ID)).and("entry.e_enable", "=", "1").and("entry.e_bankfunction", "=", BankFuncEnum.QUERY.getValue());
                    DynamicObjectCollection banks = QueryServiceHelper.query("am_accountbank", "id,bankaccountnumber,entry,entry.e_predictopendate", new QFilter[]{queryFilter});
                    if (!EmptyUtil.isEmpty(banks)) {
                        if (banks.get(0).getDate("entry.e_predictopendate") != null) {
                            Date predictOpendate = DateUtils.getDataFormat(banks.get(0).getDate("entry.e_predictopendate"), true);
                            Date bizDate = DateUtils.stringToDate((String) rowData.get("bizdate"), "yyyy-MM-dd");
                            // Dates on or after the predicted opening are refused; a transaction
                            // on the opening day itself fails because compareTo returns 0.
                            if (bizDate != null && bizDate.compareTo(predictOpendate) >= 0) {
                                addErrMessage(ResManager.loadKDString("银行账户“%s”已开通银企接口，并且交易日期大于等于该账户银企接口查询功能的预计开通时间，不能导入。", "ReceiptImportOp_3", SYSTEM_TYPE, accountNum));
                            }
                        } else {
                            addErrMessage(ResManager.loadKDString("银行账号“%s”已开启银企接口，不能手工导入。", "ReceiptImportOp_4", SYSTEM_TYPE, accountNum));
                        }
                    } else {
                        // With no enabled query entry, the account still passes if any other
                        // enabled function exists, and fails only when none does.
                        queryFilter = new QFilter(ID, "=", accountDO.getLong(ID)).and("entry.e_enable", "=", "1").and("entry.e_bankfunction", "!=", BankFuncEnum.QUERY.getValue());
                        banks = QueryServiceHelper.query("am_accountbank", "id,bankaccountnumber", new QFilter[]{queryFilter});
                        if (banks == null || banks.isEmpty()) {
                            addErrMessage(ResManager.loadKDString("银行账号“%s”已开启银企接口，不能手工导入。", "ReceiptImportOp_4", SYSTEM_TYPE, accountNum));
                        }
                    }
                } else {
                    addErrMessage(ResManager.loadKDString("银行账号“%s”已开启银企接口，不能手工导入。", "ReceiptImportOp_4", SYSTEM_TYPE, accountNum));
                }
            }
            JSONObject currency = (JSONObject)rowData.get("currency");
            // Stays empty when currency is missing, so the membership check below still runs and
            // may add a second message.
            String currencyNum = "";
            if (EmptyUtil.isEmpty(currency)) {
                addErrMessage(ResManager.loadKDString("币种不能为空。", "BalanceBatchImportOp_6", SYSTEM_TYPE));
            }
            else {
                currencyNum = currency.getString("number");
            }

            // Numbers of every currency set on the account, collected through each entry's
            // fbasedataid.
            Set<String> currencyNums = accountDO.getDynamicObjectCollection("currency").stream()
                    .map(cur -> cur.getDynamicObject("fbasedataid").getString("number"))
                    .collect(Collectors.toSet());
            if (!currencyNums.contains(currencyNum)) {
                addErrMessage(ResManager.loadKDString("当前银行账户【%s】不包含该币种。",
                        "BalanceBatchImportOp_12", SYSTEM_TYPE, accountNum));
            }
            // Set whenever the account exists, even if other checks failed; the company object is
            // serialised and parsed back into a JSON object.
            rowData.put("company", JSON.parseObject(SerializationUtils.toJsonString(company)));
        }
    }
}
