/*
 * Stand-in for the app's backend (not the real server): the shape of its seed data file,
 * stubserver/seed.json, read with Gson. All content in the seed is made up.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

class Seed {

    /** Objective / subjective exam dates, "yyyy-MM-dd"; rolled on by whole years while in the past. */
    String examinationTime;
    String caseAnalysisTime;
    List<String> sayings = new ArrayList<>();
    List<Volume> volumes = new ArrayList<>();
    List<Paper> papers = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<News> news = new ArrayList<>();
    List<CaseItem> cases = new ArrayList<>();

    static class Volume {
        String name;
        List<Subject> subjects = new ArrayList<>();
    }

    static class Subject {
        String id;
        String name;
        List<Chapter> chapters = new ArrayList<>();
    }

    static class Chapter {
        String id;
        String name;
        List<Section> sections = new ArrayList<>();
    }

    static class Section {
        String id;
        String name;
        List<Question> questions = new ArrayList<>();
    }

    static class Question {
        String id;
        String stem;
        List<String> options = new ArrayList<>();
        /** Correct letters, uppercase, ascending, no separators. */
        String answer;
        String analysis;
        /** 不定项选择题 */
        boolean indefinite;
    }

    static class Paper {
        String id;
        String name;
        String subject;
        String introduce;
        String difficulty;
        String time;
        /** Minutes. */
        int duration;
        List<String> questions = new ArrayList<>();
    }

    static class Banner {
        String name;
        /** A path on the stand-in itself, e.g. /img/1.png, or a full URL. */
        String picture;
        String location;
        String link;
        int number;
    }

    static class News {
        String id;
        String title;
        String subtitle;
        String content;
        String image;
        String date;
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String name;
        String face;
        String content;
        String date;
    }

    static class CaseItem {
        String id;
        String name;
        List<CaseDetail> details = new ArrayList<>();
    }

    static class CaseDetail {
        String id;
        String name;
        String examination;
        String s1;
        String s2;
        String s3;
        String s4;
        String analysis;
    }
}
