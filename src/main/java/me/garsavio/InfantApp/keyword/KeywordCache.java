/*
 * Supplies keyword sections grouped by age. On first use it asks for a remote refresh when the
 * stored version key is older than today's date key. Each read parses either the cached JSON or a
 * built-in default into CommentThread sections, each holding Category groups of keyword strings.
 * KeywordUpdateCallback writes the downloaded JSON and the new key back to BabyInfoStore, so later
 * reads pick it up. The refresh check runs only in the constructor, so it happens once per created
 * instance.
 */
package me.garsavio.InfantApp.keyword;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.InfantApp.data.CommentThread;
import me.garsavio.InfantApp.data.Category;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.profile.KeywordsRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键字数据管理
 *
 */

public final class KeywordCache {

    // 关键字缓存
    private static KeywordCache instance = null;
    /**
     * Shared with KeywordUpdateCallback, which saves downloaded sections through it.
     */
    BabyInfoStore store;

    private KeywordCache(Context context) {
        super();
    
        this.store = BabyInfoStore.getInstance(context);
        int sectionsVersion = this.store.getKnowledgeUpdate();

        // 查看是否有更新
        if (currentDateKey() > sectionsVersion) {
            // Sent only when today's key exceeds the stored one. The callback stores today's key,
            // so a later instance skips the request that day. After a failure or an empty reply
            // the stored key is unchanged, so the next new instance asks again.
            PullTask task = new PullTask(context);
            task.sendRequest(new KeywordsRequest(new KeywordUpdateCallback(this, task)));
        }
    }

    /**
     * 单例模式获取
     */
    public static KeywordCache getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their context.
        if (instance == null) {
            instance = new KeywordCache(context);
        }
        return instance;
    }
    
    static int currentDateKey() {
        // 以 年*10000 + 月*100 + 日 的整数表示当天日期（月份从0开始）
        Calendar calendar = Calendar.getInstance();
        // Because the month index runs 0 to 11, December 31 adds 1131. The next January 1 adds
        // only 0001, but the year term grows by 10000, so keys still increase from day to day.
        int currentVersion = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100;
        currentVersion += calendar.get(Calendar.DAY_OF_MONTH);
        return currentVersion;
    }

    /**
     * 获取所有的关键字
     */
    public final List getKeywordSections() {
        // Read on every call, so JSON saved by the callback shows up at the next call without
        // creating a new instance.
        String cache = BabyInfoStore.readCache();
        List list = null;
        // Built-in fallback split across two strings. The first ends with a trailing comma in the
        // middle of the array, so only the concatenation below is valid JSON.
        String defaultCache = 
        "["
                + "{\"age_section\": \"孕期\", \"age_range\": [-280, 0], \"keyword_group\":"
                + "[{\"group\": \"孕期疾病\", \"keywords\": [\"孕期分泌物\", \"孕期高血压\", \"孕期肚子痛\", \"孕期出血\"]},"
                + "{\"group\": \"孕期美容护理\", \"keywords\": [\"孕期美容护肤\", \"孕期妊娠纹\", \"孕期肥胖\"]},"
                + "{\"group\": \"孕期反映\", \"keywords\": [\"孕前准备\", \"孕期尾椎疼痛\", \"孕期腰酸背痛\", \"爱吃酸\", \"爱吃辣\", \"胸部涨大与变化\", \"产前反映\", \"孕期呕吐\"]},"
                + "{\"group\": \"孕期营养\", \"keywords\": [\"孕期食谱\", \"吃不胖又有营养的食物\", \"孕妇奶粉\"]},"
                + "{\"group\": \"孕期采购指南\", \"keywords\": [\"孕期摄影拍照\", \"孕期购物\"]},"
                + "{\"group\": \"待产准备\", \"keywords\": [\"孕期产检\", \"选择医院\", \"美国香港产子\", \"待产分娩\", \"宝宝起名字\"]},"
                + "{\"group\": \"新妈妈保养\", \"keywords\": [\"孕期按摩保健\", \"孕期长痘痘\", \"体重控制\", \"孕期瑜伽与运动\"]},"
                + "{\"group\": \"孕期心理课堂\", \"keywords\": [\"孕期旅游\", \"孕期心理\", \"孕期情绪波动\", \"孕期婆媳关系\", \"孕期两性生活\", \"孕期抑郁\"]},"
                + "{\"group\": \"胎儿发育\", \"keywords\": [\"胎教\", \"刚刚怀孕\", \"孕期营养\", \"胎儿发育\"]}"
                + "]},"
                + "{\"age_section\": \"0－1岁新生儿\", \"age_range\": [0, 365], \"keyword_group\":"
                + "[{\"group\": \"新生儿\", \"keywords\": [\"早产儿\", \"新生儿护理\", \"抚触\", \"第一口奶\", \"新生儿睡眠\", \"新生儿安全\"]},"
                + "{\"group\": \"婴儿护理\", \"keywords\": [\"独睡还是陪睡\", \"婴儿哭闹\", \"婴儿洗澡\", \"婴儿大便宝典\", \"婴儿私处护理\", \"出牙\",\"口腔护理\",\"打疫苗\"]},"
                + "{\"group\": \"婴儿发育及早教\", \"keywords\": [\"婴儿游泳\", \"亲子关系\", \"音乐\", \"亲子游戏\", \"婴儿安全与防护\", \"早期气质培养\"]},"
                + "{\"group\": \"婴儿喂养\", \"keywords\": [\"母乳喂养\", \"配方奶粉喂养\", \"辅食和营养\", \"选择奶粉\", \"奶瓶奶嘴\", \"断奶\", \"婴儿补钙\", \"鱼肝油\"]},"
                + "{\"group\": \"常见疾病\", \"keywords\": [\"黄疸\", \"鼻塞\", \"肺炎\", \"便秘\", \"发烧\", \"湿疹\", \"急疹\", \"吐奶\", \"腹泻\", \"贫血\", \"感冒\", \"咳嗽\", \"流感\", \"大便异常\"]},"
                + "{\"group\": \"产后新妈妈\", \"keywords\": [\"坐月子\", \"产后恢复\",\"妊娠纹\", \"疤痕\", \"乳房护理\",\"减肥瘦身\", \"月子餐\"]},"
                + "{\"group\": \"婴儿生活用品\", \"keywords\": [\"宝宝用品\", \"婴儿车\", \"婴儿纸尿布\"]},"
                + "{\"group\": \"产后生活\", \"keywords\": [\"性生活\", \"产后抑郁\", \"婆媳关系\"]}"
                + "]},"
                + "{\"age_section\": \"1－3岁幼儿\", \"age_range\": [365, 1095], \"keyword_group\":"
                + "[{\"group\": \"幼儿饮食与营养\", \"keywords\": [\"科学健康饮食\", \"幼儿体重\", \"食品安全\", \"推荐食谱\", \"不爱吃饭\"]},"
                + "{\"group\": \"幼儿护理\", \"keywords\": [\"刷牙\", \"剪头发\", \"洗澡\", \"如何顺利入睡\", \"清洁与如厕\", \"疫苗接种\", \"换季护理\", \"打针吃药\", \"摇篮曲\", \"宝贝乳牙呵护\"]},",
        defaultCacheB =
        "{\"group\": \"幼儿常见疾病\", \"keywords\": [\"手足口病\", \"幼儿发烧\", \"幼儿便秘\", \"小儿湿疹\", \"小儿肺炎\", \"小儿过敏\", \"小儿哮喘\", \"拉肚子\", \"流口水\", \"睡觉磨牙\", \"坠床紧急处理\", \"外伤紧急处理\", \"感冒\"]},"
                + "{\"group\": \"幼儿早期教育\", \"keywords\": [\"幼儿智利发育\", \"体格发育\", \"自己收拾玩具\", \"锻炼宝宝记忆力\", \"培养良好生活习惯\", \"培养宝宝独立性\", \"早期社交\", \"安全意识培养\", \"性格内向\", \"教孩子学会分享\", \"锻炼宝宝自信心\", \"锻炼宝宝责任心\"]},"
                + "{\"group\": \"妈妈保健\", \"keywords\": [\"宫颈炎\", \"白带异常\", \"身体调理\", \"经络养生\", \"痔疮\", \"补钙\"]}"
                + "]}," 
                + "{\"age_section\": \"3－6岁\", \"age_range\": [1095, 2190], \"keyword_group\":"
                + "[{\"group\": \"儿童护理\", \"keywords\": [\"如厕训练\", \"儿童睡眠\", \"小手洗干净\", \"宝宝皮肤干燥\", \"宝宝防晒的重要性\"]},"
                + "{\"group\": \"儿童学习\", \"keywords\": [\"亲子游戏\", \"入园准备\"]},"
                + "{\"group\": \"疾病与就医\", \"keywords\": [\"儿童传染疾病\", \"厌食、挑食\", \"多动症\", \"腹泻\", \"打疫苗\", \"手足口\", \"发烧\", \"肺炎\", \"小儿支气管炎\", \"过敏症与哮喘\", \"多动症/注意缺陷多动障碍\"]},"
                + "{\"group\": \"儿童教育\", \"keywords\": [\"如何管教孩子\", \"数学\", \"音乐\", \"英语\", \"绘画\", \"手工\", \"旅游\", \"阅读听说\", \"价值观教育\", \"气质培养\", \"父爱与母爱\", \"宝宝第一次打架\"]},"
                + "{\"group\": \"家长常备技能\", \"keywords\": [\"用药与家居常备药\", \"就医指南\", \"预防宝宝生病\", \"意外伤害与急救\"]},"
                + "{\"group\": \"家庭情感\", \"keywords\": [\"丈母娘经济\", \"时尚宝宝穿衣指南\", \"职场心理\", \"爸爸妈妈间的感情\", \"孩子教育分歧\", \"把恶婆婆变成好婆婆\"]}"
                + "]}" + "]";
        // Only an empty or null cache falls back to the defaults. A non-empty but malformed cache
        // is kept, and parsing returns whatever it managed.
        if (TextUtils.isEmpty(cache)) {
            cache = defaultCache + defaultCacheB;
        }

        list = parseAgeSections(cache);
        return list;
    }

    /**
     * Walks three levels: sections, then their groups, then each group's keyword strings. Section
     * titles, category names and keywords keep their JSON order.
     */
    private static List parseAgeSections(String json) {
        List sections = new ArrayList();
        try {
            // Any JSONException while reading a title, group or keyword ends the whole loop, so
            // the list holds only sections finished before it.
            JSONArray sectionArray = new JSONArray(json);
            for (int i_age = 0; i_age < sectionArray.length(); i_age += 1) {
                JSONObject sectionJson = sectionArray.getJSONObject(i_age);
                CommentThread section = new CommentThread();
                section.title = sectionJson.getString(("age_section"));
                JSONArray keys = sectionJson.getJSONArray(("keyword_group"));
                for (int i_keys = 0; i_keys < keys.length(); i_keys += 1) {
                    Category category = new Category();
                    JSONObject keygroup = keys.getJSONObject((i_keys));
                    category.name = keygroup.getString(("group"));
                    JSONArray keywords = keygroup.getJSONArray(("keywords"));
                    for (int i_key = 0; i_key < keywords.length(); i_key += 1) {
                        category.children.add(keywords.getString((i_key)));
                    }
                    section.replies.add(category);
                }

                // -1000 表示没有年龄范围
                section.pageIndex = -1000;
                section.pageTotal = -1000;
                try {
                    // pageIndex takes the upper bound at index 1 and pageTotal the lower bound at
                    // index 0; for example [365, 1095] gives pageIndex 1095 and pageTotal 365. If
                    // index 1 is missing both stay -1000, and if only index 0 fails then pageIndex
                    // is already set.
                    JSONArray range = sectionJson.getJSONArray(("age_range"));
                    int i_range1 = range.getInt((1));
                    section.pageIndex = i_range1;
                    i_range1 = range.getInt((0));
                    section.pageTotal = i_range1;
                } catch (Exception exc_range) {
                    // can not found any json field age_range, just pass it
                }

                // Added after the range step, so a section with no usable age_range is still kept.
                sections.add(section);
            }
        } catch (JSONException e) {
            // The error is only printed; callers always get a list, possibly empty or partial,
            // never null.
            e.printStackTrace();
        }
        return sections;
    }
}
