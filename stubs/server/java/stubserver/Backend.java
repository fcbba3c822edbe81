/*
 * Stand-in for the app's backend (not the real server): the logic of the 37 API methods over an
 * in-memory store seeded from stubserver/seed.json. StandInServer carries the HTTP part.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class Backend {

    static final String CODE_FAIL = "400";
    /** The login is no longer valid (unknown or missing user id on a user-scoped call). */
    static final String CODE_LOGIN_INVALID = "401";
    static final String CODE_NO_METHOD = "404";

    private static final int PAGE_SIZE = 10;
    private static final long CODE_VALID_MILLIS = 10 * 60 * 1000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CLIENT_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    /** A refusal: answered as {"code":code,"msg":message,"data":null}. */
    static class ApiException extends RuntimeException {
        final String code;

        ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String id;
        String phone;
        String password;
        String name;
        String gender = "0";
        String face = "";
        int signCount;
        int score;
        long studySeconds;
        final Set<String> collections = new LinkedHashSet<>();
        /** Question id -> whether the latest answer was right; answered questions only. */
        final Map<String, Boolean> answers = new LinkedHashMap<>();
        /** Wrongly answered questions taken out of the wrong-question book until answered again. */
        final Set<String> removedWrong = new LinkedHashSet<>();
        final TreeSet<String> signDays = new TreeSet<>();
    }

    static class Entry {
        String qid;
        String answer;
        boolean right;
        int score;
        String type;
    }

    static class Record {
        String id;
        String uid;
        String suqQID;
        String suqZJid;
        String suqSid;
        String suqType;
        List<Entry> entries = new ArrayList<>();
        String etime;
        int score;
        long seq;
        boolean handedIn;
    }

    static class Comment {
        String uid;
        String name;
        String face;
        String content;
        String date;
    }

    private static class SmsCode {
        String code;
        long expires;
    }

    private final Seed seed;
    private final String origin;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Seed.Subject> subjects = new LinkedHashMap<>();
    private final Map<String, String> volumeOfSubject = new HashMap<>();
    private final Map<String, Seed.Chapter> chapters = new LinkedHashMap<>();
    private final Map<String, Seed.Section> sections = new LinkedHashMap<>();
    private final Map<String, Seed.Question> questions = new LinkedHashMap<>();
    /** Question, section or chapter id -> id of its subject. */
    private final Map<String, String> subjectOf = new HashMap<>();
    private final Map<String, String> sectionOf = new HashMap<>();
    private final Map<String, Seed.Paper> papers = new LinkedHashMap<>();
    private final Map<String, Seed.News> news = new LinkedHashMap<>();
    private final Map<String, List<Comment>> comments = new HashMap<>();
    private final Map<String, Seed.CaseItem> cases = new LinkedHashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextRecordId = 20001;
    private long seq;

    Backend(String origin) {
        this.origin = origin;
        this.seed = loadSeed();
        for (Seed.Volume volume : seed.volumes) {
            for (Seed.Subject subject : volume.subjects) {
                subjects.put(subject.id, subject);
                volumeOfSubject.put(subject.id, volume.name);
                for (Seed.Chapter chapter : subject.chapters) {
                    chapters.put(chapter.id, chapter);
                    subjectOf.put(chapter.id, subject.id);
                    for (Seed.Section section : chapter.sections) {
                        sections.put(section.id, section);
                        subjectOf.put(section.id, subject.id);
                        for (Seed.Question q : section.questions) {
                            questions.put(q.id, q);
                            subjectOf.put(q.id, subject.id);
                            sectionOf.put(q.id, section.id);
                        }
                    }
                }
            }
        }
        for (Seed.Paper paper : seed.papers) {
            papers.put(paper.id, paper);
        }
        for (Seed.News item : seed.news) {
            news.put(item.id, item);
            List<Comment> list = new ArrayList<>();
            for (Seed.Comment c : item.comments) {
                Comment comment = new Comment();
                comment.name = c.name;
                comment.face = c.face;
                comment.content = c.content;
                comment.date = c.date;
                list.add(comment);
            }
            comments.put(item.id, list);
        }
        for (Seed.CaseItem item : seed.cases) {
            cases.put(item.id, item);
        }
    }

    private static Seed loadSeed() {
        InputStream in = Backend.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code sent to the phone by the last getPhoneCode, or null. */
    synchronized String smsCode(String phone) {
        SmsCode code = smsCodes.get(phone);
        return code == null ? null : code.code;
    }

    /** The feedback received so far, oldest first. */
    synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Runs one API method; the result is the answer's "data". */
    synchronized JsonElement call(String method, Map<String, String> f) {
        switch (method) {
            case "AccessTokenNew": return accessToken();
            case "getPhoneCode": return getPhoneCode(p(f, "phone"));
            case "phoneCodeLogin": return phoneCodeLogin(p(f, "phone"), p(f, "code"));
            case "userLogin": return userLogin(p(f, "phone"), p(f, "password"));
            case "getPassword": return getPassword(p(f, "phone"), p(f, "code"), p(f, "newPassword"));
            case "setPass": return setPass(user(f), p(f, "password"));
            case "setPassWord": return setPassWord(user(f), p(f, "oldPassword"), p(f, "newPassword"));
            case "setPhoneNum": return setPhoneNum(user(f), p(f, "phone"), p(f, "code"));
            case "getUserInfo": return array(userBean(user(f)));
            case "setUserInfo": return setUserInfo(user(f), p(f, "type"), p(f, "value"));
            case "setFeedback": return setFeedback(optionalUser(f), p(f, "type"), p(f, "content"), p(f, "extra"));
            case "getExaminationTime": return getExaminationTime();
            case "getHomeCarouselMap": return getHomeCarouselMap(p(f, "location"));
            case "getUserSignList": return getUserSignList(user(f), p(f, "yearMonth"));
            case "setUserSign": return setUserSign(user(f));
            case "getChapterList": return getChapterList(optionalUser(f), p(f, "volume"));
            case "getQuesListlx": return getQuesListlx(optionalUser(f), p(f, "volume"));
            case "getQuesList": return getQuesList(user(f), p(f, "kind"));
            case "getWrongQuesList": return getWrongQuesList(user(f), p(f, "kind"));
            case "getHistoryQuestionList": return getHistoryQuestionList(page(f));
            case "getHistoryIntroduce": return array(paperBean(paper(p(f, "id")), true));
            case "getQuesSearch": return getQuesSearch(optionalUser(f), p(f, "keyword"));
            case "getOneDay": return getOneDay(optionalUser(f), p(f, "id"));
            case "getQuesDetailList": return getQuesDetailList(f);
            case "getMakeQuesDetail": return recordQuestions(user(f), p(f, "recordId"));
            case "addCollection": return addCollection(user(f), p(f, "id"), p(f, "addOrDel"));
            case "setUserQues": return setUserQues(user(f), p(f, "json"));
            case "getMakeQuesLog": return recordList(user(f), false);
            case "getMakeQuesList": return recordList(user(f), true);
            case "delUserQuesLog": return delUserQuesLog(user(f));
            case "delWrongQues": return delWrongQues(user(f), p(f, "qtid"));
            case "getCurrentFocList": return getCurrentFocList(page(f));
            case "getCurrentFocDetail": return array(newsBean(newsItem(p(f, "id"))));
            case "getCemmentList": return getCemmentList(p(f, "id"), page(f));
            case "setComment": return setComment(user(f), p(f, "id"), p(f, "content"));
            case "getCaseAnalysis": return getCaseAnalysis(page(f));
            case "getCaseAnalysisDetail": return getCaseAnalysisDetail(p(f, "id"));
            default: throw new ApiException(CODE_NO_METHOD, "接口不存在：" + method);
        }
    }

    // ---- account ----

    private JsonElement accessToken() {
        return str(hex(16));
    }

    private JsonElement getPhoneCode(String phone) {
        checkPhone(phone);
        SmsCode code = new SmsCode();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires = System.currentTimeMillis() + CODE_VALID_MILLIS;
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + code.code + "，10分钟内有效");
        return JsonNull.INSTANCE;
    }

    private JsonElement phoneCodeLogin(String phone, String code) {
        checkPhone(phone);
        checkCode(phone, code);
        User user = userByPhone(phone);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextUserId++);
            user.phone = phone;
            user.name = "法考学员" + phone.substring(7);
            users.put(user.id, user);
        }
        return array(userBean(user));
    }

    private JsonElement userLogin(String phone, String password) {
        checkPhone(phone);
        User user = userByPhone(phone);
        if (user == null) {
            throw fail("该手机号未注册，请使用验证码登录");
        }
        if (user.password == null) {
            throw fail("该账号尚未设置密码，请使用验证码登录");
        }
        if (!user.password.equals(password)) {
            throw fail("密码错误");
        }
        return array(userBean(user));
    }

    private JsonElement getPassword(String phone, String code, String newPassword) {
        checkPhone(phone);
        User user = userByPhone(phone);
        if (user == null) {
            throw fail("该手机号未注册");
        }
        checkPassword(newPassword);
        checkCode(phone, code);
        user.password = newPassword;
        return JsonNull.INSTANCE;
    }

    private JsonElement setPass(User user, String password) {
        if (user.password != null) {
            throw fail("已设置过密码，请使用修改密码");
        }
        checkPassword(password);
        user.password = password;
        return JsonNull.INSTANCE;
    }

    private JsonElement setPassWord(User user, String oldPassword, String newPassword) {
        if (user.password == null || !user.password.equals(oldPassword)) {
            throw fail("原密码错误");
        }
        checkPassword(newPassword);
        user.password = newPassword;
        return JsonNull.INSTANCE;
    }

    private JsonElement setPhoneNum(User user, String phone, String code) {
        checkPhone(phone);
        if (phone.equals(user.phone)) {
            throw fail("新手机号不能与原手机号相同");
        }
        if (userByPhone(phone) != null) {
            throw fail("该手机号已被其他账号使用");
        }
        checkCode(phone, code);
        user.phone = phone;
        return array(userBean(user));
    }

    private JsonElement setUserInfo(User user, String type, String value) {
        switch (type) {
            case "modifyName":
                String name = value.trim();
                if (name.isEmpty()) {
                    throw fail("昵称不能为空");
                }
                if (name.length() > 12) {
                    throw fail("昵称不能超过12个字");
                }
                user.name = name;
                break;
            case "modifyGender":
                if (!"0".equals(value) && !"1".equals(value)) {
                    throw fail("性别参数错误");
                }
                user.gender = value;
                break;
            case "modifyHead":
                if (value.trim().isEmpty()) {
                    throw fail("头像地址不能为空");
                }
                user.face = value.trim();
                break;
            default:
                throw fail("不支持的修改类型");
        }
        return array(userBean(user));
    }

    private JsonElement setFeedback(User user, String type, String content, String extra) {
        if (content.trim().isEmpty()) {
            throw fail("反馈内容不能为空");
        }
        JsonObject item = new JsonObject();
        item.addProperty("uid", user == null ? "" : user.id);
        item.addProperty("type", type);
        item.addProperty("content", content);
        item.addProperty("extra", extra);
        item.addProperty("adddate", now());
        feedback.add(item);
        System.out.println("[stand-in] feedback: " + item);
        return JsonNull.INSTANCE;
    }

    // ---- home, banners, sign-in ----

    private JsonElement getExaminationTime() {
        JsonObject item = new JsonObject();
        item.addProperty("ExaminationTime", nextDate(seed.examinationTime) + "T00:00:00");
        item.addProperty("CaseAnalysisTime", nextDate(seed.caseAnalysisTime) + "T00:00:00");
        return array(item);
    }

    /** The seed's date, moved on by whole years until it is not in the past. */
    private static String nextDate(String date) {
        LocalDate day = LocalDate.parse(date);
        LocalDate today = LocalDate.now();
        while (day.isBefore(today)) {
            day = day.plusYears(1);
        }
        return day.toString();
    }

    private JsonElement getHomeCarouselMap(String location) {
        JsonArray list = new JsonArray();
        for (Seed.Banner banner : seed.banners) {
            if (banner.location.equals(location)) {
                JsonObject item = new JsonObject();
                item.addProperty("saName", banner.name);
                item.addProperty("saPicture", url(banner.picture));
                item.addProperty("saLocation", banner.location);
                item.addProperty("saLink", banner.link);
                item.addProperty("saNumber", String.valueOf(banner.number));
                list.add(item);
            }
        }
        return list;
    }

    private JsonElement getUserSignList(User user, String yearMonth) {
        if (!yearMonth.matches("\\d{4}-\\d{2}")) {
            throw fail("月份格式不正确");
        }
        JsonArray days = new JsonArray();
        for (String day : user.signDays) {
            if (day.startsWith(yearMonth + "-")) {
                JsonObject item = new JsonObject();
                item.addProperty("adddate", day);
                days.add(item);
            }
        }
        JsonObject item = new JsonObject();
        item.add("SignList", days);
        item.addProperty("suScore", user.score);
        item.addProperty("suSignCount", user.signCount);
        item.addProperty("FamousSayings", seed.sayings.get(LocalDate.now().getDayOfYear() % seed.sayings.size()));
        return array(item);
    }

    private JsonElement setUserSign(User user) {
        String today = LocalDate.now().toString();
        if (user.signDays.contains(today)) {
            throw fail("今日已签到，明天再来吧");
        }
        user.signDays.add(today);
        user.score += 5;
        user.signCount += 1;
        JsonObject item = new JsonObject();
        item.addProperty("suScore", user.score);
        item.addProperty("suSignCount", user.signCount);
        return item;
    }

    // ---- catalogue ----

    private Seed.Volume volume(String name) {
        for (Seed.Volume volume : seed.volumes) {
            if (volume.name.equals(name)) {
                return volume;
            }
        }
        throw fail("没有找到该卷的题目");
    }

    private JsonElement getChapterList(User user, String volumeName) {
        Seed.Volume volume = volume(volumeName);
        JsonArray list = new JsonArray();
        for (Seed.Subject subject : volume.subjects) {
            int all = questionsOf(subject.id).size();
            JsonObject item = new JsonObject();
            item.addProperty("id", subject.id);
            item.addProperty("sqtName", subject.name);
            item.addProperty("allCount", String.valueOf(all));
            item.addProperty("uCount", String.valueOf(progress(user, subject.id, all)));
            item.addProperty("sqtThisType", volume.name);
            list.add(item);
        }
        return list;
    }

    /** The answered count of the user's latest record for the set, capped at the set's size. */
    private int progress(User user, String setId, int all) {
        if (user == null) {
            return 0;
        }
        Record latest = null;
        for (Record r : records) {
            if (r.uid.equals(user.id) && (setId.equals(r.suqSid) || setId.equals(r.suqZJid) || setId.equals(r.suqQID))
                    && (latest == null || r.seq > latest.seq)) {
                latest = r;
            }
        }
        return latest == null ? 0 : Math.min(makeCounts(latest), all);
    }

    private JsonElement getQuesListlx(User user, String volumeName) {
        Seed.Volume volume = volume(volumeName);
        JsonArray list = new JsonArray();
        boolean first = true;
        for (Seed.Subject subject : volume.subjects) {
            JsonArray capter = new JsonArray();
            for (Seed.Chapter chapter : subject.chapters) {
                JsonArray quesList = new JsonArray();
                for (Seed.Section section : chapter.sections) {
                    int all = section.questions.size();
                    int done = progress(user, section.id, all);
                    quesList.add(leaf(section, done, all));
                }
                capter.add(chapterNode(chapter, quesList, first && capter.size() == 0));
            }
            list.add(subjectNode(subject, capter, first));
            first = false;
        }
        return list;
    }

    private JsonElement getQuesList(User user, String kind) {
        Set<String> set = kindSet(user, kind);
        JsonArray list = new JsonArray();
        for (Seed.Volume volume : seed.volumes) {
            for (Seed.Subject subject : volume.subjects) {
                JsonArray capter = new JsonArray();
                for (Seed.Chapter chapter : subject.chapters) {
                    JsonArray quesList = new JsonArray();
                    for (Seed.Section section : chapter.sections) {
                        int all = 0;
                        int done = 0;
                        for (Seed.Question q : section.questions) {
                            if (set.contains(q.id)) {
                                all++;
                                if (user.answers.containsKey(q.id)) {
                                    done++;
                                }
                            }
                        }
                        if (all > 0) {
                            quesList.add(leaf(section, done, all));
                        }
                    }
                    if (quesList.size() > 0) {
                        capter.add(chapterNode(chapter, quesList, list.size() == 0 && capter.size() == 0));
                    }
                }
                if (capter.size() > 0) {
                    list.add(subjectNode(subject, capter, list.size() == 0));
                }
            }
        }
        return list;
    }

    private JsonObject subjectNode(Seed.Subject subject, JsonArray capter, boolean expanded) {
        JsonObject item = new JsonObject();
        item.addProperty("qtid", subject.id);
        item.addProperty("sqtThisType", volumeOfSubject.get(subject.id));
        item.addProperty("isShouQi", expanded ? "1" : "");
        item.addProperty("sqtName", subject.name);
        item.add("capter", capter);
        return item;
    }

    private static JsonObject chapterNode(Seed.Chapter chapter, JsonArray quesList, boolean expanded) {
        JsonObject item = new JsonObject();
        item.addProperty("cName", chapter.name);
        item.addProperty("cid", chapter.id);
        item.addProperty("isShouQi", expanded ? "1" : "");
        item.add("quesList", quesList);
        return item;
    }

    private static JsonObject leaf(Seed.Section section, int done, int all) {
        JsonObject item = new JsonObject();
        item.addProperty("cName", section.name);
        item.addProperty("cid", section.id);
        item.addProperty("counts", String.valueOf(done));
        item.addProperty("uCounts", String.valueOf(done));
        item.addProperty("allCounts", String.valueOf(all));
        return item;
    }

    /** collection: the user's favourites; isFalse: last answer wrong; fallibility: error-prone, from all users' answers. */
    private Set<String> kindSet(User user, String kind) {
        Set<String> set = new LinkedHashSet<>();
        switch (kind) {
            case "collection":
                set.addAll(user.collections);
                break;
            case "isFalse":
                for (Map.Entry<String, Boolean> answer : user.answers.entrySet()) {
                    if (!answer.getValue() && !user.removedWrong.contains(answer.getKey())) {
                        set.add(answer.getKey());
                    }
                }
                break;
            case "fallibility":
                // answered wrong by at least half of the users whose latest answer to it is stored
                Map<String, Integer> balance = new HashMap<>();
                for (User u : users.values()) {
                    for (Map.Entry<String, Boolean> answer : u.answers.entrySet()) {
                        balance.merge(answer.getKey(), answer.getValue() ? -1 : 1, Integer::sum);
                    }
                }
                for (String id : questions.keySet()) {
                    if (balance.getOrDefault(id, -1) >= 0) {
                        set.add(id);
                    }
                }
                break;
            default:
                throw fail("题目类别参数错误");
        }
        return set;
    }

    private JsonElement getWrongQuesList(User user, String kind) {
        Set<String> set = kindSet(user, kind);
        JsonArray list = new JsonArray();
        for (Seed.Paper paper : papers.values()) {
            int all = 0;
            int done = 0;
            for (String qid : paper.questions) {
                if (set.contains(qid)) {
                    all++;
                    if (user.answers.containsKey(qid)) {
                        done++;
                    }
                }
            }
            if (all > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("id", paper.id);
                item.addProperty("shqName", paper.name);
                item.addProperty("allCounts", String.valueOf(all));
                item.addProperty("counts", String.valueOf(done));
                list.add(item);
            }
        }
        return list;
    }

    // ---- past papers, search, daily question ----

    private Seed.Paper paper(String id) {
        Seed.Paper paper = papers.get(id);
        if (paper == null) {
            throw fail("试卷不存在");
        }
        return paper;
    }

    private JsonElement getHistoryQuestionList(int page) {
        JsonArray list = new JsonArray();
        for (Seed.Paper paper : page(new ArrayList<>(papers.values()), page)) {
            list.add(paperBean(paper, false));
        }
        return list;
    }

    private static JsonObject paperBean(Seed.Paper paper, boolean full) {
        JsonObject item = new JsonObject();
        item.addProperty("id", paper.id);
        item.addProperty("shqName", paper.name);
        item.addProperty("shqDifficulty", paper.difficulty);
        if (full) {
            item.addProperty("shqSubject", paper.subject);
            item.addProperty("shqIntroduce", paper.introduce);
            item.addProperty("shqTime", paper.time);
            item.addProperty("shqDuration", String.valueOf(paper.duration));
            item.addProperty("counts", String.valueOf(paper.questions.size()));
        }
        return item;
    }

    private JsonElement getQuesSearch(User user, String keyword) {
        String key = keyword.trim();
        JsonArray list = new JsonArray();
        if (key.isEmpty()) {
            return list;
        }
        for (Seed.Question q : questions.values()) {
            boolean hit = q.stem.contains(key) || q.analysis.contains(key)
                    || subjects.get(subjectOf.get(q.id)).name.contains(key);
            for (String option : q.options) {
                hit |= option.contains(key);
            }
            if (hit) {
                list.add(questionBean(q, user, null));
            }
        }
        return list;
    }

    private JsonElement getOneDay(User user, String id) {
        List<String> pool;
        if (questions.containsKey(id)) {
            pool = Collections.singletonList(id);
        } else if (subjects.containsKey(id) || chapters.containsKey(id) || sections.containsKey(id) || papers.containsKey(id)) {
            pool = questionsOf(id);
        } else {
            pool = new ArrayList<>(questions.keySet());
        }
        if (pool.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        String qid = pool.get(LocalDate.now().getDayOfYear() % pool.size());
        return questionBean(questions.get(qid), user, null);
    }

    // ---- questions ----

    /** The questions of a subject, chapter, section or paper (one id space), in order. */
    private List<String> questionsOf(String id) {
        List<String> list = new ArrayList<>();
        if (papers.containsKey(id)) {
            list.addAll(papers.get(id).questions);
        } else if (subjects.containsKey(id)) {
            for (Seed.Chapter chapter : subjects.get(id).chapters) {
                list.addAll(questionsOf(chapter.id));
            }
        } else if (chapters.containsKey(id)) {
            for (Seed.Section section : chapters.get(id).sections) {
                list.addAll(questionsOf(section.id));
            }
        } else if (sections.containsKey(id)) {
            for (Seed.Question q : sections.get(id).questions) {
                list.add(q.id);
            }
        } else if (questions.containsKey(id)) {
            list.add(id);
        }
        return list;
    }

    private JsonElement getQuesDetailList(Map<String, String> f) {
        String recordId = p(f, "recordId");
        if (!recordId.isEmpty()) {
            return recordQuestions(user(f), recordId);
        }
        String whereType = p(f, "whereType");
        List<String> ids = questionsOf(p(f, "id"));
        User user;
        Set<String> only = null;
        switch (whereType) {
            case "shoucanglianxi":
            case "collection":
                user = user(f);
                only = kindSet(user, "collection");
                break;
            case "yicuotilianxi":
            case "fallibility":
                user = user(f);
                only = kindSet(user, "fallibility");
                break;
            case "cuotilianxi":
            case "isFalse":
                user = user(f);
                only = kindSet(user, "isFalse");
                break;
            default:
                user = optionalUser(f);
        }
        JsonArray list = new JsonArray();
        for (String qid : ids) {
            if (only == null || only.contains(qid)) {
                list.add(questionBean(questions.get(qid), user, null));
            }
        }
        return list;
    }

    private Record record(User user, String recordId) {
        for (Record r : records) {
            if (r.id.equals(recordId) && r.uid.equals(user.id)) {
                return r;
            }
        }
        throw fail("做题记录不存在");
    }

    /** The record's questions in order, each with the stored answer (myAnswer) and grading (isTrue). */
    private JsonElement recordQuestions(User user, String recordId) {
        Record record = record(user, recordId);
        JsonArray list = new JsonArray();
        for (Entry entry : record.entries) {
            Seed.Question q = questions.get(entry.qid);
            if (q != null) {
                list.add(questionBean(q, user, entry));
            }
        }
        return list;
    }

    private JsonObject questionBean(Seed.Question q, User user, Entry entry) {
        Seed.Paper paper = paperOf(q.id);
        JsonObject detail = new JsonObject();
        detail.addProperty("content", q.stem);
        JsonArray answers = new JsonArray();
        for (String option : q.options) {
            answers.add(option);
        }
        detail.add("answers", answers);
        JsonObject item = new JsonObject();
        item.addProperty("id", q.id);
        item.addProperty("qid", paper != null ? paper.id : sectionOf.get(q.id));
        item.addProperty("shqName", paper != null ? paper.name : "");
        item.addProperty("shqdName", q.stem);
        item.addProperty("shqdContent", "");
        item.addProperty("shqdAnswer", q.answer);
        item.addProperty("shqdAnalysis", q.analysis);
        item.add("shqdAnswerDetail", detail);
        item.addProperty("isLike", user != null && user.collections.contains(q.id) ? "1" : "0");
        item.addProperty("sqtName", subjects.get(subjectOf.get(q.id)).name);
        item.addProperty("sqtThisType", volumeOfSubject.get(subjectOf.get(q.id)));
        item.addProperty("isIndefinite", q.indefinite ? "1" : "0");
        if (entry != null) {
            item.addProperty("myAnswer", entry.answer);
            item.addProperty("isTrue", entry.right ? "1" : "0");
        }
        return item;
    }

    private Seed.Paper paperOf(String qid) {
        for (Seed.Paper paper : papers.values()) {
            if (paper.questions.contains(qid)) {
                return paper;
            }
        }
        return null;
    }

    private JsonElement addCollection(User user, String id, String addOrDel) {
        if (!questions.containsKey(id)) {
            throw fail("题目不存在");
        }
        if ("add".equals(addOrDel)) {
            user.collections.add(id);
        } else if ("del".equals(addOrDel)) {
            user.collections.remove(id);
        } else {
            throw fail("收藏参数错误");
        }
        JsonObject item = new JsonObject();
        item.addProperty("collectionCounts", String.valueOf(user.collections.size()));
        return item;
    }

    // ---- answering and records ----

    private JsonElement setUserQues(User user, String json) {
        JsonObject body;
        JsonArray data;
        try {
            body = JsonParser.parseString(json).getAsJsonObject();
            data = body.getAsJsonArray("data");
        } catch (RuntimeException e) {
            throw fail("提交的答题数据格式不正确");
        }
        if (data == null || data.size() == 0) {
            throw fail("没有可提交的答题数据");
        }
        List<Entry> entries = new ArrayList<>();
        boolean handedIn = false; // a hand-in sends unanswered questions as "*", a save as ""
        for (JsonElement element : data) {
            JsonObject e = element.getAsJsonObject();
            Entry entry = new Entry();
            entry.qid = text(e, "suqdQDetail");
            entry.answer = text(e, "suqdAswer");
            if ("*".equals(entry.answer)) {
                entry.answer = "";
                handedIn = true;
            }
            Seed.Question q = questions.get(entry.qid);
            int points = q != null && (q.indefinite || q.answer.length() > 1) ? 2 : 1;
            entry.type = points == 2 ? "2" : "1";
            entry.right = q != null && !entry.answer.isEmpty() && q.answer.equals(letters(entry.answer));
            entry.score = entry.right ? points : 0;
            entries.add(entry);
            if (q != null && !entry.answer.isEmpty()) {
                user.answers.remove(q.id);
                user.answers.put(q.id, entry.right);
                user.removedWrong.remove(q.id);
            }
        }
        String suqQID = target(body, "suqQID");
        String suqZJid = target(body, "suqZJid");
        String suqSid = target(body, "suqSid");

        // A save or a resume updates the user's latest unfinished record of the same set; a
        // handed-in record is never reused.
        Record record = null;
        boolean hasTarget = !("0".equals(suqQID) && "0".equals(suqZJid) && "0".equals(suqSid));
        for (Record r : records) {
            if (hasTarget && r.uid.equals(user.id) && r.suqQID.equals(suqQID) && r.suqZJid.equals(suqZJid)
                    && r.suqSid.equals(suqSid) && !r.handedIn && makeCounts(r) < r.entries.size()
                    && (record == null || r.seq > record.seq)) {
                record = r;
            }
        }
        if (record == null) {
            record = new Record();
            record.id = String.valueOf(nextRecordId++);
            record.uid = user.id;
            record.suqQID = suqQID;
            record.suqZJid = suqZJid;
            record.suqSid = suqSid;
            records.add(record);
        }
        record.suqType = text(body, "suqType");
        record.handedIn = handedIn;
        record.entries = entries;
        record.etime = now();
        record.seq = ++seq;
        record.score = 0;
        for (Entry entry : entries) {
            record.score += entry.score;
        }

        long seconds = 0;
        try {
            seconds = java.time.Duration.between(LocalDateTime.parse(text(body, "suqBtime"), CLIENT_TIME), LocalDateTime.now()).getSeconds();
        } catch (RuntimeException e) {
            // no usable start time: no study time counted
        }
        seconds = Math.max(0, Math.min(seconds, 6 * 3600));
        user.studySeconds += seconds;

        int right = rightCount(record);
        int accuracy = accuracy(right, record.entries.size());
        JsonObject result = new JsonObject();
        result.addProperty("recordId", record.id);
        result.addProperty("suqEtime", record.etime);
        result.addProperty("useTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        result.addProperty("isTrue", right);
        result.addProperty("accuracy", accuracy + "%");
        result.addProperty("comment", accuracy >= 90 ? "非常棒，继续保持！" : accuracy >= 60 ? "不错，再接再厉！" : "还需努力，多看看解析吧。");
        result.addProperty("score", record.score);
        result.add("topFive", topFive(record));
        return result;
    }

    /** The best five scores of all users on the same set, highest first. */
    private JsonArray topFive(Record record) {
        List<Integer> scores = new ArrayList<>();
        for (Record r : records) {
            if (r.suqQID.equals(record.suqQID) && r.suqZJid.equals(record.suqZJid) && r.suqSid.equals(record.suqSid)) {
                scores.add(r.score);
            }
        }
        scores.sort(Collections.reverseOrder());
        JsonArray top = new JsonArray();
        for (int i = 0; i < scores.size() && i < 5; i++) {
            top.add(scores.get(i));
        }
        return top;
    }

    private JsonElement recordList(User user, boolean papersOnly) {
        List<Record> mine = new ArrayList<>();
        for (Record r : records) {
            if (r.uid.equals(user.id) && papersOnly != "0".equals(r.suqQID)) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Long.compare(b.seq, a.seq));
        JsonArray list = new JsonArray();
        for (Record r : mine) {
            list.add(recordBean(r));
        }
        return list;
    }

    private JsonObject recordBean(Record r) {
        String typeName = r.suqType == null ? "" : r.suqType;
        String cName = "";
        String shqName = "";
        if (!"0".equals(r.suqQID) && papers.containsKey(r.suqQID)) {
            shqName = papers.get(r.suqQID).name;
            typeName = shqName;
        } else if (!"0".equals(r.suqSid) && subjects.containsKey(r.suqSid)) {
            typeName = subjects.get(r.suqSid).name;
        } else if (!"0".equals(r.suqZJid) && subjectOf.containsKey(r.suqZJid)) {
            typeName = subjects.get(subjectOf.get(r.suqZJid)).name;
            cName = sections.containsKey(r.suqZJid) ? sections.get(r.suqZJid).name : chapters.get(r.suqZJid).name;
        }
        int right = rightCount(r);
        JsonObject item = new JsonObject();
        item.addProperty("recordId", r.id);
        item.addProperty("shqName", shqName);
        item.addProperty("suqEtime", r.etime);
        item.addProperty("makeCounts", String.valueOf(makeCounts(r)));
        item.addProperty("isTrue", String.valueOf(right));
        item.addProperty("accuracy", accuracy(right, r.entries.size()) + "%");
        item.addProperty("totalQues", String.valueOf(r.entries.size()));
        item.addProperty("typeName", typeName);
        item.addProperty("qName", "");
        item.addProperty("cName", cName);
        item.addProperty("suqSid", r.suqSid);
        item.addProperty("suqZJid", r.suqZJid);
        item.addProperty("suqQID", r.suqQID);
        item.addProperty("qid", r.suqQID);
        return item;
    }

    private JsonElement delUserQuesLog(User user) {
        records.removeIf(r -> r.uid.equals(user.id));
        return JsonNull.INSTANCE;
    }

    /** Takes the user's wrong questions of one subject out of the wrong-question book. */
    private JsonElement delWrongQues(User user, String qtid) {
        if (!subjects.containsKey(qtid)) {
            throw fail("科目不存在");
        }
        for (String qid : kindSet(user, "isFalse")) {
            if (qtid.equals(subjectOf.get(qid))) {
                user.removedWrong.add(qid);
            }
        }
        return JsonNull.INSTANCE;
    }

    private static int makeCounts(Record r) {
        int n = 0;
        for (Entry e : r.entries) {
            if (!e.answer.isEmpty()) {
                n++;
            }
        }
        return n;
    }

    private static int rightCount(Record r) {
        int n = 0;
        for (Entry e : r.entries) {
            if (e.right) {
                n++;
            }
        }
        return n;
    }

    private static int accuracy(int right, int total) {
        return total == 0 ? 0 : Math.round(100f * right / total);
    }

    // ---- news, comments, cases ----

    private Seed.News newsItem(String id) {
        Seed.News item = news.get(id);
        if (item == null) {
            throw fail("该资讯不存在");
        }
        return item;
    }

    private JsonElement getCurrentFocList(int page) {
        JsonArray list = new JsonArray();
        for (Seed.News item : page(new ArrayList<>(news.values()), page)) {
            list.add(newsBean(item));
        }
        return list;
    }

    private JsonObject newsBean(Seed.News item) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", item.id);
        bean.addProperty("scfTitle", item.title);
        bean.addProperty("scfSubtitle", item.subtitle);
        bean.addProperty("scfComtent", item.content);
        bean.addProperty("scfIntroductionImg", url(item.image));
        bean.addProperty("scfLikes", String.valueOf(comments.get(item.id).size()));
        bean.addProperty("adddate", item.date);
        return bean;
    }

    private JsonElement getCemmentList(String id, int page) {
        List<Comment> newestFirst = new ArrayList<>(comments.get(newsItem(id).id));
        Collections.reverse(newestFirst);
        JsonArray list = new JsonArray();
        for (Comment c : page(newestFirst, page)) {
            User author = c.uid == null ? null : users.get(c.uid);
            JsonObject item = new JsonObject();
            item.addProperty("scUID", c.uid == null ? "0" : c.uid);
            item.addProperty("suName", author != null ? author.name : c.name);
            item.addProperty("suFaceUrl", url(author != null ? author.face : c.face));
            item.addProperty("scCommentContent", c.content);
            item.addProperty("adddate", c.date);
            list.add(item);
        }
        return list;
    }

    private JsonElement setComment(User user, String id, String content) {
        Seed.News item = newsItem(id);
        String text = content.trim();
        if (text.isEmpty()) {
            throw fail("评论内容不能为空");
        }
        if (text.length() > 500) {
            throw fail("评论内容不能超过500字");
        }
        Comment comment = new Comment();
        comment.uid = user.id;
        comment.content = text;
        comment.date = now();
        comments.get(item.id).add(comment);
        return JsonNull.INSTANCE;
    }

    private JsonElement getCaseAnalysis(int page) {
        JsonArray list = new JsonArray();
        for (Seed.CaseItem item : page(new ArrayList<>(cases.values()), page)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("scaId", item.id);
            bean.addProperty("scaName", item.name);
            bean.addProperty("counts", String.valueOf(item.details.size()));
            list.add(bean);
        }
        return list;
    }

    private JsonElement getCaseAnalysisDetail(String id) {
        Seed.CaseItem item = cases.get(id);
        if (item == null) {
            throw fail("该案例不存在");
        }
        JsonArray list = new JsonArray();
        for (Seed.CaseDetail d : item.details) {
            JsonObject parts = new JsonObject();
            parts.addProperty("S1", d.s1);
            parts.addProperty("S2", d.s2);
            parts.addProperty("S3", d.s3);
            parts.addProperty("S4", d.s4);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", d.id);
            bean.addProperty("scadName", d.name);
            bean.addProperty("scadContent", d.s1 + d.s2);
            bean.addProperty("scadExamination", d.examination);
            bean.addProperty("scadAnalysis", d.analysis);
            bean.add("caseAnalysisDetailList", parts);
            list.add(bean);
        }
        return list;
    }

    // ---- users ----

    private User user(Map<String, String> f) {
        User user = users.get(p(f, "uid"));
        if (user == null) {
            throw new ApiException(CODE_LOGIN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    /** No user id: null (anonymous); an unknown one: the login is no longer valid. */
    private User optionalUser(Map<String, String> f) {
        return p(f, "uid").isEmpty() ? null : user(f);
    }

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userBean(User user) {
        int right = 0;
        for (Boolean r : user.answers.values()) {
            if (r) {
                right++;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", user.id);
        item.addProperty("suPhone", user.phone);
        item.addProperty("isPassword", user.password != null ? "1" : "0");
        item.addProperty("suName", user.name);
        item.addProperty("suGender", user.gender);
        item.addProperty("suFaceUrl", url(user.face));
        item.addProperty("suSignCount", String.valueOf(user.signCount));
        item.addProperty("suScore", String.valueOf(user.score));
        item.addProperty("suAccuracy", String.valueOf(accuracy(right, user.answers.size())));
        item.addProperty("suQuestion", String.valueOf(user.answers.size()));
        item.addProperty("suStudyTime", String.valueOf(user.studySeconds / 60));
        item.addProperty("collectionCounts", String.valueOf(user.collections.size()));
        return item;
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw fail("密码长度应为6-16位");
        }
    }

    private void checkCode(String phone, String code) {
        SmsCode sent = smsCodes.get(phone);
        if (sent == null) {
            throw fail("请先获取验证码");
        }
        if (System.currentTimeMillis() > sent.expires) {
            smsCodes.remove(phone);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code.trim())) {
            throw fail("验证码错误");
        }
        smsCodes.remove(phone);
    }

    // ---- small helpers ----

    private static ApiException fail(String message) {
        return new ApiException(CODE_FAIL, message);
    }

    private static String p(Map<String, String> f, String key) {
        String value = f.get(key);
        return value == null ? "" : value;
    }

    private static int page(Map<String, String> f) {
        try {
            return Math.max(1, Integer.parseInt(p(f, "page").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A target id of the setUserQues body: "0" when unset (the body has 0, "0", "" or no key). */
    private static String target(JsonObject o, String key) {
        String value = text(o, key).trim();
        return value.isEmpty() ? "0" : value;
    }

    /** Answer letters uppercase and in ascending order, e.g. "ca" -> "AC". */
    private static String letters(String answer) {
        char[] chars = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        java.util.Arrays.sort(chars);
        return new String(chars);
    }

    private String url(String path) {
        return path == null || path.isEmpty() || !path.startsWith("/") ? (path == null ? "" : path) : origin + path;
    }

    private static JsonArray array(JsonElement item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    private static JsonElement str(String value) {
        return new com.google.gson.JsonPrimitive(value);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
