/*
 * Turns a short text link into activity launches. A blank or unrecognised link opens only
 * MainActivity, while a goods detail link opens GoodsDetailActivity with MainActivity beneath it
 * in the back stack.
 */
package com.calverio.freeback.util;

import android.content.Context;
import android.content.Intent;

import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.home.detail.GoodsDetailActivity;
import com.calverio.lib.common.CommonUtils;

public class IntentRouter {


    public static void launchFromLink(Context context, String link) {

        Intent[] intents = new Intent[2];
        Intent mainIntent = new Intent(context, MainActivity.class);

        if (CommonUtils.isBlank(link)) {
            context.startActivity(mainIntent);
            return;
        }

        intents[0] = mainIntent;
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The expected form is "detail;<goodsId>;<flag>". For example, "detail;42;true" splits
        // into three parts and opens goods 42 with GOODS_ISTYRO true. Any other part count, such
        // as "detail;42", falls through to the main screen only.
        String[] linkParts = link.split(";");
        if (linkParts.length > 0
                && linkParts[0] != null
                && linkParts[0].equals("detail")) {

            if (linkParts.length == 3) {
                Intent goodsDetailIntent = new Intent(context, GoodsDetailActivity.class);
                goodsDetailIntent.putExtra(AppKeys.GOODS_ID, linkParts[1]);
                // Only the exact text "true" sets the flag; "TRUE" or "1" give false.
                if (linkParts[2] != null && linkParts[2].equals("true")) {
                    goodsDetailIntent.putExtra(AppKeys.GOODS_ISTYRO, true);
                } else {
                    goodsDetailIntent.putExtra(AppKeys.GOODS_ISTYRO, false);
                }


                intents[1] = goodsDetailIntent;
            }
        }
        // Link did not resolve to a detail page: open only the main screen
        if (intents[1] == null) {
            context.startActivity(mainIntent);
            return;
        }
        context.startActivities(intents);
    }
}
