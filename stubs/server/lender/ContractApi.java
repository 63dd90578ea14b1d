package lender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static lender.LenderServer.*;

/**
 * The customer's signed contracts (cont/queryContract), paged, in the shape the contract list reads: the
 * signing time and the amount as numbers. The contracts themselves are made and signed in ProgressApi.
 */
public class ContractApi {

    /** A contract as its detail page reads it: the repayment days as millisecond strings. */
    static JsonObject detail(JsonObject k) {
        JsonObject d = k.deepCopy();
        for (JsonElement p : d.getAsJsonArray("contRepayPlans")) {
            p.getAsJsonObject().addProperty("repayDate", String.valueOf(ProgressApi.day(p.getAsJsonObject())));
        }
        return d;
    }

    public static void register(final LenderServer s) {
        s.on("cont/queryContract", true, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.acc.list("contracts")) {
                JsonObject k = e.getAsJsonObject();
                if (!ProgressApi.SIGNED.equals(str(k, "contState"))) continue;
                JsonObject row = k.deepCopy();
                row.remove("contRepayPlans");
                row.remove("contEspContBasicInfos");
                row.addProperty("contSignDate", k.has("signTime") ? k.get("signTime").getAsLong() : 0L);
                row.addProperty("contAmt", ProgressApi.number(str(k, "contAmt"), 0));
                rows.add(row);
            }
            return HomeApi.page(rows, r.body());
        });
    }
}
