// Stand-in for the maker's game module (com.brinotia.game.common.util.GameRestoreUtil).
package com.brinotia.game.common.util;

import android.content.Context;

import com.brinotia.game.common.model.OtherGameModel;

/** Puts the game progress kept by the server back into the game modules' saved values. */
public class GameRestoreUtil {
    public static void restoreData(Context context, OtherGameModel model) {
        OgSharedFileUtil.saveValue(context, "KEY_IDIOM_XXX_LEVEL", model.getIdiomxxxLevel());
        OgSharedFileUtil.saveValue(context, "KEY_IDIOM_CHAIN_LEVEL", model.getIdiomChainLevel());
        OgSharedFileUtil.saveValue(context, "KEY_IDIOM_GUESS_LEVEL", model.getIdiomGuessLevel());
        OgSharedFileUtil.saveValue(context, "KEY_IDIOM_PPP_LEVEL", model.getIdiompppLevel());
    }
}
