/*
 * In-memory storage of the replacement business server (see ReplacementServer): named tables of
 * JSON rows, seeded from the plain data file, plus the helpers the routes share (lookups scoped to
 * a company, paging, code sequences, dates and amounts).
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Db {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> seqs = new HashMap<>();
    /** Singletons of the data file that are not tables (appRelease, ...). */
    final JSONObject settings = new JSONObject();

    static Db load(Path file) throws IOException {
        Db db = new Db();
        if (file != null && Files.exists(file)) {
            JSONObject root = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Feature.OrderedField);
            resolveDates(root);
            Integer firstSn = null;
            JSONArray corps = root.getJSONArray("corps");
            if (corps != null && !corps.isEmpty()) firstSn = corps.getJSONObject(0).getInteger("corpSN");
            for (Map.Entry<String, Object> e : root.entrySet()) {
                if (e.getValue() instanceof JSONArray) {
                    for (Object o : (JSONArray) e.getValue()) {
                        if (!(o instanceof JSONObject)) continue;
                        JSONObject row = (JSONObject) o;
                        if (!row.containsKey("corpSN") && firstSn != null && !e.getKey().equals("corps")) row.put("corpSN", firstSn);
                        db.t(e.getKey()).add(row);
                    }
                } else {
                    db.settings.put(e.getKey(), e.getValue());
                }
            }
        }
        return db;
    }

    private static final Pattern REL = Pattern.compile("^today([+-]\\d+)?(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?$");

    /** Seed dates may be written relative to the start day: "today", "today-2 08:30", "today+3". */
    private static void resolveDates(Object node) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (Map.Entry<String, Object> e : o.entrySet()) {
                Object v = e.getValue();
                if (v instanceof String) {
                    Matcher m = REL.matcher((String) v);
                    if (m.matches()) e.setValue(relative(m));
                } else {
                    resolveDates(v);
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object v : (JSONArray) node) resolveDates(v);
        }
    }

    private static long relative(Matcher m) {
        LocalDate d = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        LocalTime t = m.group(2) == null ? LocalTime.MIDNIGHT
                : LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
        return LocalDateTime.of(d, t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    List<JSONObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of the table belonging to the company corpSN. */
    List<JSONObject> of(String table, int sn) {
        return t(table).stream().filter(r -> r.getIntValue("corpSN") == sn).collect(Collectors.toList());
    }

    List<JSONObject> where(String table, int sn, Predicate<JSONObject> p) {
        return t(table).stream().filter(r -> r.getIntValue("corpSN") == sn).filter(p).collect(Collectors.toList());
    }

    JSONObject find(String table, int sn, String key, Object value) {
        if (value == null) return null;
        String v = value.toString();
        for (JSONObject r : t(table)) {
            if (r.getIntValue("corpSN") == sn && v.equals(r.getString(key))) return r;
        }
        return null;
    }

    /** The row, or a business error with the given message. */
    JSONObject must(String table, int sn, String key, Object value, String message) {
        JSONObject r = find(table, sn, key, value);
        if (r == null) throw new ReplacementServer.Fail(message);
        return r;
    }

    JSONObject add(String table, int sn, JSONObject row) {
        row.put("corpSN", sn);
        t(table).add(row);
        return row;
    }

    /** Next value of a sequence; it starts above the largest value of key already in the table. */
    long next(String table, String key, long start) {
        Long cur = seqs.get(table + "." + key);
        if (cur == null) {
            cur = start;
            for (JSONObject r : t(table)) cur = Math.max(cur, lng(r.get(key)));
        }
        seqs.put(table + "." + key, cur + 1);
        return cur + 1;
    }

    /** A code of a kind: prefix + yyyyMMdd + a counter of 4 digits. */
    String code(String prefix) {
        long n = next("codes", prefix, 0);
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", n);
    }

    JSONObject corpBySn(String sn, String rn) {
        for (JSONObject c : t("corps")) {
            if (Objects.equals(c.getString("corpSN"), sn) && (rn == null || Objects.equals(c.getString("corpRN"), rn))) return c;
        }
        return null;
    }

    JSONObject corpByCode(String code) {
        for (JSONObject c : t("corps")) if (Objects.equals(c.getString("corpCode"), code)) return c;
        return null;
    }

    JSONObject org(int sn, Object orgId) {
        JSONObject o = find("orgs", sn, "orgId", orgId);
        return o != null ? o : new JSONObject();
    }

    /** Paging reply {total, rows}: pageIndex starts at 1; pageSize 0 only counts. */
    static JSONObject page(List<?> rows, int pageIndex, int pageSize) {
        JSONObject p = new JSONObject(true);
        p.put("total", rows.size());
        List<Object> out = new ArrayList<>();
        if (pageSize > 0) {
            int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
            for (int i = from; i < rows.size() && i < from + pageSize; i++) out.add(rows.get(i));
        }
        p.put("rows", out);
        return p;
    }

    /** A page as the body asks for it: pageIndex, and pageSize (20 when it is not sent). */
    static JSONObject page(List<?> rows, JSONObject body) {
        return page(rows, body.getIntValue("pageIndex"), body.containsKey("pageSize") ? body.getIntValue("pageSize") : 20);
    }

    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(ReplacementServer.toJson(o), Feature.OrderedField);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long lng(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(v.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return new BigDecimal(v.toString().trim()).longValue();
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** A date sent as epoch ms (fastjson's default) or as "yyyy-MM-dd[ HH:mm[:ss]]"; 0 if none. */
    static long ms(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Date) return ((Date) v).getTime();
        String s = v.toString().trim();
        if (s.isEmpty()) return 0;
        if (s.matches("-?\\d+")) return Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f);
                sdf.setLenient(false);
                return sdf.parse(s).getTime();
            } catch (Exception ignored) {
                // next format
            }
        }
        return 0;
    }

    static long dayStart(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static boolean sameDay(long a, long b) {
        return a > 0 && b > 0 && dayStart(a) == dayStart(b);
    }

    static String fmt(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static BigDecimal dec(Object v) {
        if (v == null) return BigDecimal.ZERO;
        try {
            return new BigDecimal(v.toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static boolean blank(Object v) {
        return v == null || v.toString().trim().isEmpty();
    }

    static String str(Object v) {
        return v == null ? "" : v.toString();
    }

    static JSONArray arr(JSONObject row, String key) {
        JSONArray a = row.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            row.put(key, a);
        }
        return a;
    }

    /** Sorts rows newest first by the given date key. */
    static List<JSONObject> newest(List<JSONObject> rows, String key) {
        rows.sort((a, b) -> Long.compare(ms(b.get(key)), ms(a.get(key))));
        return rows;
    }
}
