// The six operations on transaction details, each run through its op class on details from the store.
package kd.tmc.bei.opplugin;

import static org.junit.Assert.assertEquals;

import host.ExampleHost;
import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.bei.opplugin.claim.CancelClaimWriteOffOp;
import kd.tmc.bei.opplugin.detail.*;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;
import org.junit.Before;
import org.junit.Test;

public class OperationsTest {
    /**
     * world() rebuilds the store before each test (D1 "0", D2 "1" claimed, D3 "2" claimed, D4
     * "1"), so no test sees another's saves.
     */
    @Before
    public void world() throws Exception {
        ExampleHost.world();
    }

    /** The refused bill numbers, then each detail's stored status ("c" when claimed). */
    private static String run(TmcOperationServicePlugIn op, String... billnos) {
        StringBuilder out = new StringBuilder();
        // Each message is cut down to its D and digit characters, which leaves just the bill
        // number: "交易明细D2已核销，不能人工核销。" becomes "D2".
        ExampleHost.run(op, billnos).forEach(m -> out.append(m.replaceAll("[^D0-9]", "")).append(' '));
        out.append('|');
        // Details are reloaded after the operation, so the stored state is shown as bill number,
        // status and "c" when claimed: D2 with "1" and claimed reads "D21c".
        for (DynamicObject d : ExampleHost.details(billnos)) {
            out.append(' ').append(d.getString("billno")).append(d.getString("writeoffstatus"))
                    .append(d.getBoolean("isclaim") ? "c" : "");
        }
        return out.toString();
    }

    @Test
    public void manualWriteOffOnlyChecks() {
        // D1 passes but keeps "0", as this operation only validates.
        assertEquals("D2 D3 | D10 D21c D32c", run(new TransDetailManualWriteOffOp(), "D1", "D2", "D3"));
    }

    @Test
    public void campOnWritesOff() {
        assertEquals("| D11", run(new TransDetailWriteOffCampOnOp(), "D1"));
    }

    @Test
    public void confirmTakesOnlyWrittenOff() {
        assertEquals("D1 D3 | D10 D22c D32c", run(new TransDetailConfirmWriteOffOp(), "D1", "D2", "D3"));
    }

    @Test
    public void cancelConfirmTakesOnlyConfirmed() {
        // D2 is refused as not confirmed; D3 goes from "2" to "1" and keeps its claim.
        assertEquals("D2 | D21c D31c", run(new TransDetailCancelConfirmWriteOffOp(), "D2", "D3"));
    }

    @Test
    public void cancelWriteOffTakesOnlyUnconfirmedWriteOff() {
        assertEquals("D1 D3 | D10 D32c D40", run(new TransDetailCancelWriteOffOp(), "D1", "D3", "D4"));
    }

    @Test
    public void cancelClaimTakesOnlyClaimedUnconfirmed() {
        // D2 passes and is reset to "0" and unclaimed; D3 is confirmed and D4 is not claimed, so
        // both are refused and stay as they were.
        assertEquals("D3 D4 | D20 D32c D41", run(new CancelClaimWriteOffOp(), "D2", "D3", "D4"));
    }
}
