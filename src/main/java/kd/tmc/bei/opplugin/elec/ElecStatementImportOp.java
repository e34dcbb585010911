/*
 * Checks and fills each row of an electronic statement import before the framework imports it.
 * beforeImportOp resolves the bank account and currency by number and rejects a row whose account,
 * currency and month already exist among imported statements. It then normalises the period,
 * stamps join date, join time, source and audited status, copies the account's opening org, bank
 * and name onto the row, and maps each entry's balance direction name to its stored value. Any
 * failed check adds one error and returns before the row is changed.
 */
package kd.tmc.bei.opplugin.elec;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.bei.common.enums.BalanceDirectionEnum;
import kd.tmc.bei.common.enums.DataSourceEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.opplugin.sysimport.AbstractTmcBatchImportPlugin;

/**
 * @Description 电子对账单导入插件
 */
public class ElecStatementImportOp extends AbstractTmcBatchImportPlugin {
    @Override
    protected void beforeImportOp(Map<String, Object> rowdata, Map<String, Object> option) throws ParseException {
        // A missing account stops the row with the first error, before any lookup runs.
        JSONObject account = (JSONObject) rowdata.get("accountbank");
        if (EmptyUtil.isEmpty(account)) {
            addErrMessage(ResManager.loadKDString("银行账户不能为空。", "BalanceBatchImportOp_3", "tmc-bei-opplugin"));
            return;
        }
        String accountNum = account.getString("bankaccountnumber");
        // Only existence matters here; the id of the first match feeds the duplicate filter below.
        DynamicObjectCollection accountDO = QueryServiceHelper.query("bd_accountbanks",
                "id", new QFilter[]{new QFilter("number", "=", accountNum)});
        if (EmptyUtil.isEmpty(accountDO)) {
            addErrMessage(ResManager.loadKDString("银行账号：%s不存在。", "BalanceBatchImportOp_4", "tmc-bei-opplugin", accountNum));
            return;
        }

        JSONObject currency = (JSONObject) rowdata.get("currency");
        if (EmptyUtil.isEmpty(currency)) {
            addErrMessage(ResManager.loadKDString("币种不能为空。", "ElecStatementSaveWebApiPlugin_4", "tmc-bei-webapi"));
            return;
        }
        String currencyNum = currency.getString("number");
        DynamicObjectCollection currencyDO = QueryServiceHelper.query("bd_currency",
                "id", new QFilter[]{new QFilter("number", "=", currencyNum)});
        if (EmptyUtil.isEmpty(currencyDO)) {
            addErrMessage(ResManager.loadKDString("币种：%s不存在。", "ElecStatementImportValidaeOp_0", "tmc-bei-opplugin", currencyNum));
            return;
        }

        // The period may be any day of a month, so it is moved to the first of that month and the
        // filter spans exactly that month: a mid-month value becomes the 1st, and the range ends
        // just before the 1st of the next month.
        Date period = new ObjectConverter.DateConverter().convert(rowdata.get("period").toString());
        period = DateUtils.getFirstDayOfMonth(period);
        QFilter qFilter = new QFilter("accountbank", "=", accountDO.get(0).getLong("id"));
        qFilter.and("currency", "=", currencyDO.get(0).getLong("id"));
        qFilter.and("period", ">=", period);
        qFilter.and("period", "<", DateUtils.getNextMonth(period,1));
        // Only statements that came from import count as duplicates, so rows from other data
        // sources never block an import.
        qFilter.and("datasource", "=", DataSourceEnum.IMPORT.getValue());
        boolean exists = QueryServiceHelper.exists("bei_elecstatement", qFilter.toArray());
        if (exists) {
            addErrMessage(ResManager.loadKDString("“账号”、“币别”、“归属期间”的组合值在系统中已有相同数据，请修改。", "ElecStatementImportValidaeOp_1", "tmc-bei-opplugin"));
            return;
        }

        // The first-of-month date replaces the raw period, so the saved statement matches the
        // range used in the duplicate check.
        rowdata.put("period", period);
        rowdata.put("joindate", DateUtils.formatString(new Date(), "yyyy-MM-dd"));
        rowdata.put("jointime", DateUtils.formatString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        rowdata.put("datasource", DataSourceEnum.IMPORT.getValue());
        rowdata.put("billstatus", BillStatusEnum.AUDIT.getValue());
        // This second lookup matches on number, as the first one does, and reads the
        // opening org, bank and account name used to fill the row.
        DynamicObjectCollection acctBanks = QueryServiceHelper.query("bd_accountbanks", "id,createorg.id,openorg.number,openorg.name,bank.number,bank.name,acctname", new QFilter("number", "=", accountNum).toArray());
        DynamicObject acctBank = acctBanks.get(0);

        // Overwrites any account company on the row with the account's opening org, identified by
        // number, with its name alongside.
        JSONObject accountCompanyJsonObject = new JSONObject();
        accountCompanyJsonObject.put("importprop", "number");
        accountCompanyJsonObject.put("number", acctBank.getString("openorg.number"));
        accountCompanyJsonObject.put("name", acctBank.getString("openorg.name"));
        rowdata.put("accountcompany", accountCompanyJsonObject);

        JSONObject bankJsonObject = new JSONObject();
        bankJsonObject.put("importprop", "number");
        bankJsonObject.put("number", acctBank.getString("bank.number"));
        bankJsonObject.put("name", acctBank.getString("bank.name"));
        rowdata.put("bank", bankJsonObject);

        // An account bank name typed in the row wins; only an empty one is filled from the
        // account's acctname.
        rowdata.put("accountbankname", StringUtils.isNotEmpty((String)rowdata.get("accountbankname")) ? rowdata.get("accountbankname") : acctBank.get("acctname"));

        JSONArray jsonArray = (JSONArray) rowdata.get("entryentity");
        for (Object obj : jsonArray) {
            JSONObject rowObj = (JSONObject) obj;
            String name = (String) rowObj.get("e_balancedirection");
            // Only an exact match of the CREDIT name is stored as credit; any other text,
            // including a missing direction, becomes DEBIT.
            if (Objects.equals(name, BalanceDirectionEnum.CREDIT.getName())) {
                rowObj.put("e_balancedirection", BalanceDirectionEnum.CREDIT.getValue());
            } else {
                rowObj.put("e_balancedirection", BalanceDirectionEnum.DEBIT.getValue());
            }
        }
    }

    @Override
    protected void afterImportOp(List<Map<String, Object>> datas) {

    }
}
