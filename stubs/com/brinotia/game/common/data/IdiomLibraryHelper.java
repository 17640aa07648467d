// Stand-in for the maker's game module: its idiom library database, here a small one made on
// first use (a few groups, types and idioms with their pinyin initials, and idiom-xxx levels).
package com.brinotia.game.common.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IdiomLibraryHelper extends SQLiteOpenHelper {
    private static final String[] SCHEMA = {
            "CREATE TABLE idiomLib(id INTEGER PRIMARY KEY, idiom TEXT, pronounce TEXT, standingInitial TEXT)",
            "CREATE TABLE chengyu_group(id INTEGER PRIMARY KEY, name TEXT, category_id INTEGER)",
            "CREATE TABLE chengyu_type(id INTEGER PRIMARY KEY, name TEXT, group_id INTEGER, priority INTEGER)",
            "CREATE TABLE link_chengyu_type(cy_id INTEGER, type_id INTEGER)",
            "CREATE TABLE idiom_xxx(id INTEGER PRIMARY KEY, grade INTEGER, level INTEGER, idiom TEXT)",
            "INSERT INTO idiomLib VALUES (1,'爱不释手','ài bù shì shǒu','abss'),(2,'安居乐业','ān jū lè yè','ajly'),"
                    + "(3,'百发百中','bǎi fā bǎi zhòng','bfbz'),(4,'杯弓蛇影','bēi gōng shé yǐng','bgsy'),"
                    + "(5,'对牛弹琴','duì niú tán qín','dntq'),(6,'画蛇添足','huà shé tiān zú','hstz'),"
                    + "(7,'井底之蛙','jǐng dǐ zhī wā','jdzw'),(8,'刻舟求剑','kè zhōu qiú jiàn','kzqj'),"
                    + "(9,'守株待兔','shǒu zhū dài tù','szdt'),(10,'亡羊补牢','wáng yáng bǔ láo','wybl'),"
                    + "(11,'一心一意','yī xīn yī yì','yxyy'),(12,'三心二意','sān xīn èr yì','sxey'),"
                    + "(13,'鸡犬不宁','jī quǎn bù níng',''),(14,'龙飞凤舞','lóng fēi fèng wǔ','lffw'),"
                    + "(15,'虎头蛇尾','hǔ tóu shé wěi','htsw')",
            "INSERT INTO chengyu_group VALUES (1,'人物品质',1),(2,'人物神态',1),(3,'动物',2),(4,'植物',2),"
                    + "(5,'居家生活',3),(6,'寓言故事',4),(7,'数字成语',5)",
            "INSERT INTO chengyu_type VALUES (1,'专心',1,1),(2,'喜爱',2,1),(3,'十二生肖',3,1),(4,'其他动物',3,2),"
                    + "(5,'寓言',6,1),(6,'数字',7,1),(7,'安定',5,1)",
            "INSERT INTO link_chengyu_type VALUES (11,1),(12,1),(1,2),(5,3),(6,3),(15,3),(13,3),(14,3),(9,3),(10,3),"
                    + "(4,4),(7,4),(6,5),(7,5),(8,5),(9,5),(10,5),(3,6),(12,6),(11,6),(2,7)",
            "INSERT INTO idiom_xxx VALUES (101,1,1,'高高兴兴'),(102,1,2,'平平安安'),(103,1,3,'干干净净'),"
                    + "(201,2,1,'一心一意'),(202,2,2,'自言自语')"};

    public IdiomLibraryHelper(Context context) {
        super(context, "idiom_library.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
