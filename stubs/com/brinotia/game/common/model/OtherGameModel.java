// Stand-in for the maker's game module (com.brinotia.game.common.model.OtherGameModel): the game
// progress the server keeps, the same fields as the app's GameInfo.
package com.brinotia.game.common.model;

import com.brinotia.bestidiom.model.GameInfo;

public class OtherGameModel extends GameInfo {
}
