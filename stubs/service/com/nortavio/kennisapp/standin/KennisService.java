/*
 * Stand-in for the organisation's JSON web service, written for local runs and tests.
 * It is not the real service: it serves the small made-up data set in kennisdata.json
 * (same package, loaded fresh for every start) and keeps all updates in memory.
 *
 *   POST http://127.0.0.1:8089/service/<Name>   body {"i": ...}   answer {"d": ...}
 *   GET  http://127.0.0.1:8089/images/<photoName>
 *
 * Uses only com.sun.net.httpserver and Gson.
 */
package com.nortavio.kennisapp.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class KennisService {

    public static final int PORT = 8089;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---- data model, as in kennisdata.json ----

    static class Data {
        List<Perm> permissies;
        Area gebied;
        List<NiveauSet> niveausets;
        List<Kind> groepsoorten;
        List<Org> organisaties;
    }

    static class Perm { int id; String naam; }

    static class Area { int id; String naam; int v; int nsId; String gOms; List<Area> gebieden; }

    static class NiveauSet { int id; String naam; int nivM; List<Niveau> nrs; }

    static class Niveau { int id; String naam; int volgorde; String omschrijving; int niv; }

    static class Kind { int id; String groepsoort; List<Group> gr; }

    static class Group { int grId; String groep; }

    static class Org {
        String naam, cc, k;
        Map<String, String> parameters;
        List<Integer> permissies;
        List<Member> leden;
    }

    static class Member {
        int id;
        String voornaam, tussenvoegsel, achternaam, email, telefoon, mobiel, functie, werkzaambij;
        String wwHash, k, foto, kleur;
        long permissies;
        List<Integer> groepen = new ArrayList<>();
        List<Entry> kennis = new ArrayList<>();
        List<Text> teksten = new ArrayList<>();
    }

    static class Entry { int pgId, gId, nrId, pgAmb; String pgToel; }

    static class Text { int id; String titel, tekst; }

    /** An error answer: {"d":{"error":{...}}}. */
    static class ServiceError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String title;
        final boolean withMessage;

        ServiceError(String title, String description, boolean withMessage) {
            super(description);
            this.title = title;
            this.withMessage = withMessage;
        }

        ServiceError(String description) { this("Fout", description, false); }
    }

    /** Who is calling: always an organisation, a member when a member key was used. */
    record Caller(Org org, Member member) { }

    // ---- instance state ----

    private final Data data;
    private final Map<Integer, Area> areas = new HashMap<>();
    private final Map<Integer, Area> parents = new HashMap<>();
    private final Map<Integer, Niveau> niveaus = new HashMap<>();
    private final Map<Integer, NiveauSet> setOfNiveau = new HashMap<>();
    private final Map<Integer, NiveauSet> sets = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private HttpServer server;
    private final List<String> calls = new ArrayList<>();
    private int nextPgId = 1;
    private int photoCounter = 0;

    private KennisService() {
        try (InputStream in = KennisService.class.getResourceAsStream("kennisdata.json")) {
            if (in == null)
                throw new IllegalStateException("kennisdata.json not found on the class path");
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        indexArea(data.gebied, null);
        for (NiveauSet s : data.niveausets) {
            sets.put(s.id, s);
            for (Niveau n : s.nrs) {
                niveaus.put(n.id, n);
                setOfNiveau.put(n.id, s);
            }
        }
        for (Kind kind : data.groepsoorten)
            for (Group g : kind.gr)
                groups.put(g.grId, g);
        System.setProperty("java.awt.headless", "true");
        for (Org org : data.organisaties)
            for (Member m : org.leden) {
                for (Entry e : m.kennis)
                    nextPgId = Math.max(nextPgId, e.pgId + 1);
                if (!empty(m.foto))
                    images.put(m.foto, solidPng(Color.decode(m.kleur)));
            }
    }

    private void indexArea(Area a, Area parent) {
        areas.put(a.id, a);
        if (parent != null)
            parents.put(a.id, parent);
        if (a.gebieden != null)
            for (Area c : a.gebieden)
                indexArea(c, a);
    }

    private static byte[] solidPng(Color color) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 16; y++)
                img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- lifecycle ----

    /** Loads a fresh copy of the data and serves it on 127.0.0.1:port. */
    public static KennisService start(int port) {
        KennisService s = new KennisService();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/service/", s::handleService);
        s.server.createContext("/images/", s::handleImage);
        s.server.start();
        return s;
    }

    /** Stops the server and frees the port. */
    public void stop() {
        server.stop(0);
    }

    /** Each call received so far, as its name and request: what tests check a request by. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Kennis stand-in service on http://127.0.0.1:" + port + "/service/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = images.get(name);
        }
        if (bytes == null || !"GET".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        boolean png = bytes.length > 1 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P';
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "image/jpeg");
        send(ex, 200, bytes);
    }

    private void handleService(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/service/".length());
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null)
            host = "127.0.0.1:" + server.getAddress().getPort();
        int status = 200;
        Object d;
        try {
            JsonElement i;
            try (InputStream in = ex.getRequestBody()) {
                JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!body.isJsonObject())
                    throw new ServiceError("Ongeldig verzoek", "Het verzoek is geen geldig JSON-object.", false);
                i = body.getAsJsonObject().get("i");
            } catch (RuntimeException e) {
                if (e instanceof ServiceError se)
                    throw se;
                throw new ServiceError("Ongeldig verzoek", "Het verzoek is geen geldige JSON.", false);
            }
            JsonObject in = i != null && i.isJsonObject() ? i.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                calls.add(name + " " + in);
                d = dispatch(name, in, host);
            }
            if (d == null) {
                status = 404;
                throw new ServiceError("Onbekende functie", "De functie '" + name + "' bestaat niet.", false);
            }
        } catch (ServiceError e) {
            Map<String, Object> err = map("throwError", 1, "title", e.title, "description", e.getMessage());
            d = e.withMessage ? map("error", err, "message", e.getMessage()) : map("error", err);
        } catch (RuntimeException e) {
            d = map("error", map("throwError", 1, "title", "Ongeldig verzoek",
                    "description", "Het verzoek kon niet worden verwerkt."));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, GSON.toJson(map("d", d)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Returns the "d" object of the answer, or null for an unknown name. */
    private Object dispatch(String name, JsonObject in, String host) {
        switch (name) {
            case "Device":
                return map("organisaties", data.organisaties.stream().map(o -> map(
                        "naam", o.naam, "auth", map("cc", o.cc, "k", o.k), "parameters", o.parameters))
                        .collect(Collectors.toList()));
            case "Login2":
                return login(in);
            case "MailWachtwoord": {
                Org org = org(str(in, "cc"));
                Member m = byMail(org, str(in, "mail"));
                if (m == null)
                    throw new ServiceError("Onbekend e-mailadres", "Dit e-mailadres is bij deze organisatie niet bekend.", false);
                return map("message", "Er is een e-mail met uw wachtwoord verstuurd naar " + m.email + ".");
            }
            case "Permissies": {
                Org org = auth(in, false).org();
                return map("permissies", data.permissies.stream().filter(p -> org.permissies.contains(p.id))
                        .collect(Collectors.toList()));
            }
            case "Gebieden":
                auth(in, false);
                return map("gebied", tree(data.gebied));
            case "pgGebieden":
                auth(in, true);
                return map("gebied", tree(data.gebied));
            case "Benchmark":
                return map("benchmark", benchmark(auth(in, false).org()));
            case "Groepen": {
                auth(in, false);
                Kind sector = data.groepsoorten.stream().filter(k -> k.groepsoort.equals("Sector")).findFirst().orElseThrow();
                return map("groep", map("id", 0, "naam", sector.groepsoort, "groepen", sector.gr.stream()
                        .map(g -> map("id", g.grId, "naam", g.groep, "groepen", List.of())).collect(Collectors.toList())));
            }
            case "ProGroepen":
                auth(in, true);
                return map("gss", groupsByKind(null));
            case "Niveaus":
                auth(in, false);
                return map("niveausets", data.niveausets);
            case "Search":
                return map("results", search(auth(obj(in, "auth"), false).org(), ints(in, "selectedIds"), host));
            case "SearchText":
                return map("results", searchText(auth(obj(in, "auth"), false).org(), str(in, "zoekstring"), host));
            case "BusinessCard":
            case "BusinessCard2":
                return map("businescards", cards(auth(obj(in, "auth"), false).org(), ints(in, "selectedIds"),
                        ints(in, "businessCardIds"), words(str(in, "zoekwoorden"))));
            case "ProRead": {
                Member m = auth(in, true).member();
                return map("proRead", map("id", m.id, "voornaam", m.voornaam, "tussenvoegsel", m.tussenvoegsel,
                        "achternaam", m.achternaam, "email", m.email, "telefoon", m.telefoon, "mobiel", m.mobiel,
                        "photoUrl", nz(m.foto), "permissies", m.permissies, "gss", groupsByKind(m)));
            }
            case "ProUpdate":
                proUpdate(auth(obj(in, "auth"), true).member(), obj(in, "proUpdate"));
                return map();
            case "pgList": {
                Member m = auth(in, true).member();
                return map("pgs", m.kennis.stream().map(e -> {
                    Area a = areas.get(e.gId);
                    Niveau n = niveaus.get(e.nrId);
                    return map("pgId", e.pgId, "nrNaam", n == null ? "" : n.naam, "gId", e.gId, "gNaam", a.naam,
                            "gV", order(a), "nivA", n == null ? 0 : n.niv, "nivM", nivM(a), "nsId", a.nsId,
                            "nrId", n == null ? -1 : e.nrId);
                }).collect(Collectors.toList()));
            }
            case "pgRead": {
                Member m = auth(obj(in, "auth"), true).member();
                int gId = in.has("idgebied") ? in.get("idgebied").getAsInt() : -1;
                Entry e = m.kennis.stream().filter(x -> x.gId == gId).findFirst().orElseThrow(
                        () -> new ServiceError("Geen kennis gevonden voor dit kennisgebied."));
                Area a = areas.get(e.gId);
                Niveau n = niveaus.get(e.nrId);
                return map("pgRead", map("pgId", e.pgId, "nsId", a.nsId, "nrId", n == null ? -1 : e.nrId,
                        "nrNaam", n == null ? "" : n.naam, "pgAmb", e.pgAmb, "pgToel", nz(e.pgToel), "pId", m.id,
                        "gId", a.id, "gNaam", a.naam, "gOms", nz(a.gOms), "nivA", n == null ? 0 : n.niv,
                        "nivM", nivM(a)));
            }
            case "pgUpdate":
                pgUpdate(auth(obj(in, "auth"), true).member(), obj(in, "pgUpdate"));
                return map();
            case "pgCreate": {
                Member m = auth(obj(in, "auth"), true).member();
                for (int id : ints(in, "gebiedenIds")) {
                    Area a = areas.get(id);
                    boolean has = m.kennis.stream().anyMatch(e -> e.gId == id);
                    if (a == null || has || (a.gebieden != null && !a.gebieden.isEmpty()))
                        continue;
                    Entry e = new Entry();
                    e.pgId = nextPgId++;
                    e.gId = id;
                    e.nrId = -1;
                    e.pgToel = "";
                    m.kennis.add(e);
                }
                return map();
            }
            case "pgDelete": {
                Member m = auth(obj(in, "auth"), true).member();
                List<Integer> ids = ints(in, "gebiedenIds");
                m.kennis.removeIf(e -> ids.contains(e.gId));
                return map();
            }
            default:
                return null;
        }
    }

    // ---- calls ----

    private Object login(JsonObject in) {
        Org org = data.organisaties.stream().filter(o -> o.cc.equals(str(in, "cc"))).findFirst().orElseThrow(
                () -> new ServiceError("Inloggen mislukt", "Onbekende organisatie.", true));
        String hash = in.has("ww_hash") && !in.get("ww_hash").isJsonNull() ? str(in, "ww_hash") : sha1(str(in, "wachtwoord"));
        Member m = byMail(org, str(in, "mail"));
        if (m == null || !m.wwHash.equalsIgnoreCase(hash))
            throw new ServiceError("Inloggen mislukt", "Onbekend e-mailadres of onjuist wachtwoord.", true);
        return map("auth", map("cc", org.cc, "k", m.k));
    }

    private List<Object> benchmark(Org org) {
        List<Integer> groupIds = org.leden.stream().flatMap(m -> m.groepen.stream()).distinct().sorted()
                .collect(Collectors.toList());
        List<Object> rows = new ArrayList<>();
        for (Area a : preorder(data.gebied, new ArrayList<>())) {
            rows.add(map("g", a.id, "r", -1, "a", org.leden.stream().filter(m -> hasIn(m, a.id)).count()));
            for (int r : groupIds) {
                long count = org.leden.stream().filter(m -> m.groepen.contains(r) && hasIn(m, a.id)).count();
                if (count > 0)
                    rows.add(map("g", a.id, "r", r, "a", count));
            }
        }
        return rows;
    }

    private List<Object> search(Org org, List<Integer> ticked, String host) {
        List<Map<String, Object>> cards = new ArrayList<>();
        if (!ticked.isEmpty())
            for (Member m : org.leden) {
                int hits = (int) ticked.stream().distinct().filter(t -> hasIn(m, t)).count();
                if (hits > 0)
                    cards.add(card(m, hits, (int) Math.round(100.0 * hits / ticked.size()), host));
            }
        return ranked(cards);
    }

    private List<Object> searchText(Org org, String zoekstring, String host) {
        List<String> words = words(zoekstring);
        List<Map<String, Object>> cards = new ArrayList<>();
        if (!words.isEmpty())
            for (Member m : org.leden) {
                List<String> fields = new ArrayList<>();
                fields.add(fullName(m));
                for (Entry e : m.kennis) {
                    fields.add(areas.get(e.gId).naam);
                    fields.add(e.pgToel);
                }
                for (Text t : m.teksten) {
                    fields.add(t.titel);
                    fields.add(t.tekst);
                }
                int hits = 0;
                for (String w : words)
                    for (String f : fields)
                        if (contains(f, w))
                            hits++;
                if (hits > 0) {
                    Map<String, Object> c = card(m, hits, 100, host);
                    c.put("result", "x".repeat(hits));
                    cards.add(c);
                }
            }
        return ranked(cards);
    }

    private Map<String, Object> card(Member m, int hits, int percentage, String host) {
        String groupNames = m.groepen.stream().map(groups::get).filter(Objects::nonNull).map(g -> g.groep)
                .collect(Collectors.joining(", "));
        return map("id", m.id, "naam", fullName(m), "rang", 0, "hits", hits, "percentage", percentage,
                "thumbUrl", empty(m.foto) ? "" : "http://" + host + "/images/" + m.foto, "resultgroup", groupNames);
    }

    /** Sorts by hits (descending) then name, and numbers the rang from 1. */
    private static List<Object> ranked(List<Map<String, Object>> cards) {
        cards.sort(Comparator.comparing((Map<String, Object> c) -> -(Integer) c.get("hits"))
                .thenComparing(c -> (String) c.get("naam")));
        for (int r = 0; r < cards.size(); r++)
            cards.get(r).put("rang", r + 1);
        return new ArrayList<>(cards);
    }

    private List<Object> cards(Org org, List<Integer> ticked, List<Integer> ids, List<String> words) {
        List<Object> result = new ArrayList<>();
        for (int id : ids) {
            Member m = org.leden.stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (m == null)
                continue;
            List<Object> kennis = new ArrayList<>();
            for (Entry e : m.kennis) {
                Area a = areas.get(e.gId);
                Niveau n = niveaus.get(e.nrId);
                boolean hit = ticked.stream().anyMatch(t -> within(e.gId, t))
                        || words.stream().anyMatch(w -> contains(a.naam, w) || contains(e.pgToel, w));
                kennis.add(map("id", a.id, "naam", a.naam, "v", order(a), "niveau", n == null ? "" : n.naam,
                        "nivA", n == null ? 0 : n.niv, "nivM", nivM(a), "nsId", a.nsId, "hit", hit ? 1 : 0,
                        "pgToel", nz(e.pgToel)));
            }
            List<Object> texts = m.teksten.stream()
                    .filter(t -> words.stream().anyMatch(w -> contains(t.titel, w) || contains(t.tekst, w)))
                    .map(t -> map("id", t.id, "titel", t.titel, "tekst", t.tekst)).collect(Collectors.toList());
            result.add(map("id", m.id, "firstName", m.voornaam, "lastName", join(m.tussenvoegsel, m.achternaam),
                    "function", nz(m.functie), "photoUrl", nz(m.foto), "workPhone", nz(m.telefoon),
                    "cellPhone", nz(m.mobiel), "email", nz(m.email), "werkzaambij", nz(m.werkzaambij),
                    "kennis", kennis, "gss", groupsByKind(m), "AppTekst", texts));
        }
        return result;
    }

    private void proUpdate(Member m, JsonObject p) {
        if (p == null)
            throw new ServiceError("Er zijn geen profielgegevens ontvangen.");
        if (p.has("voornaam")) m.voornaam = str(p, "voornaam");
        if (p.has("tussenvoegsel")) m.tussenvoegsel = str(p, "tussenvoegsel");
        if (p.has("achternaam")) m.achternaam = str(p, "achternaam");
        if (p.has("telefoon")) m.telefoon = str(p, "telefoon");
        if (p.has("mobiel")) m.mobiel = str(p, "mobiel");
        if (p.has("email")) m.email = str(p, "email");
        if (p.has("selectedIds") && !p.get("selectedIds").isJsonNull())
            m.groepen = ints(p, "selectedIds").stream().distinct().filter(groups::containsKey)
                    .collect(Collectors.toList());
        String photo = str(p, "photoBase64");
        if (!empty(photo)) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(photo);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0)
                throw new ServiceError("De foto kon niet worden gelezen.");
            boolean png = bytes.length > 1 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P';
            m.foto = "lid" + m.id + "-" + (++photoCounter) + (png ? ".png" : ".jpg");
            images.put(m.foto, bytes);
        }
    }

    private void pgUpdate(Member m, JsonObject u) {
        if (u == null)
            throw new ServiceError("Er zijn geen kennisgegevens ontvangen.");
        int pgId = u.has("id") ? u.get("id").getAsInt() : -1;
        Entry e = m.kennis.stream().filter(x -> x.pgId == pgId).findFirst().orElseThrow(
                () -> new ServiceError("Deze kennis hoort niet bij uw profiel."));
        int nrId = u.has("idniveau") ? u.get("idniveau").getAsInt() : -1;
        NiveauSet set = setOfNiveau.get(nrId);
        if (set != null && set.id != areas.get(e.gId).nsId)
            throw new ServiceError("Dit niveau hoort niet bij dit kennisgebied.");
        e.nrId = set == null ? -1 : nrId;
        if (u.has("ambitie"))
            e.pgAmb = u.get("ambitie").getAsInt();
        if (u.has("toelichting") && !u.get("toelichting").isJsonNull())
            e.pgToel = str(u, "toelichting");
    }

    // ---- helpers ----

    private Org org(String cc) {
        return data.organisaties.stream().filter(o -> o.cc.equals(cc)).findFirst().orElseThrow(
                () -> new ServiceError("Ongeldige sleutel", "Onbekende organisatie.", false));
    }

    private Caller auth(JsonObject a, boolean needMember) {
        if (a == null)
            throw new ServiceError("Ongeldige sleutel", "Er is geen sleutel meegestuurd.", false);
        Org org = org(str(a, "cc"));
        String k = str(a, "k");
        Member m = empty(k) ? null : org.leden.stream().filter(x -> k.equals(x.k)).findFirst().orElse(null);
        if (m == null && (empty(org.k) || !org.k.equals(k)))
            throw new ServiceError("Ongeldige sleutel", "Ongeldige sleutel. Log opnieuw in.", false);
        if (needMember && m == null)
            throw new ServiceError("Niet ingelogd", "Log eerst in om uw eigen gegevens te bekijken of te bewerken.", false);
        return new Caller(org, m);
    }

    private static Member byMail(Org org, String mail) {
        return mail == null ? null : org.leden.stream().filter(m -> m.email.equalsIgnoreCase(mail.trim()))
                .findFirst().orElse(null);
    }

    private Map<String, Object> tree(Area a) {
        Map<String, Object> node = map("id", a.id, "naam", a.naam, "v", a.v);
        if (a.gebieden != null && !a.gebieden.isEmpty())
            node.put("gebieden", a.gebieden.stream().map(this::tree).collect(Collectors.toList()));
        else
            node.putAll(map("gebieden", List.of(), "nsId", a.nsId, "nivM", nivM(a)));
        return node;
    }

    private static List<Area> preorder(Area a, List<Area> out) {
        out.add(a);
        if (a.gebieden != null)
            for (Area c : a.gebieden)
                preorder(c, out);
        return out;
    }

    /** Whether area id is area top or lies below it. */
    private boolean within(int id, int top) {
        for (Area a = areas.get(id); a != null; a = parents.get(a.id))
            if (a.id == top)
                return true;
        return false;
    }

    private boolean hasIn(Member m, int top) {
        return m.kennis.stream().anyMatch(e -> within(e.gId, top));
    }

    /** The position of the area's category (the root's child above it). */
    private int order(Area a) {
        while (parents.containsKey(a.id) && parents.containsKey(parents.get(a.id).id))
            a = parents.get(a.id);
        return a.v;
    }

    private int nivM(Area a) {
        NiveauSet s = sets.get(a.nsId);
        return s == null ? 0 : s.nivM;
    }

    /** All group kinds with all groups (member null), or only the member's groups, empty kinds left out. */
    private List<Object> groupsByKind(Member m) {
        List<Object> out = new ArrayList<>();
        for (Kind kind : data.groepsoorten) {
            List<Object> gr = kind.gr.stream().filter(g -> m == null || m.groepen.contains(g.grId))
                    .map(g -> map("grId", g.grId, "groep", g.groep, "gpId", kind.id)).collect(Collectors.toList());
            if (m == null || !gr.isEmpty())
                out.add(map("id", kind.id, "groepsoort", kind.groepsoort, "gr", gr));
        }
        return out;
    }

    private static String fullName(Member m) {
        return join(m.voornaam, m.tussenvoegsel, m.achternaam);
    }

    private static String join(String... parts) {
        List<String> ps = new ArrayList<>();
        for (String p : parts)
            if (!empty(p))
                ps.add(p.trim());
        return String.join(" ", ps);
    }

    private static List<String> words(String s) {
        List<String> out = new ArrayList<>();
        if (s != null)
            for (String w : s.toLowerCase(Locale.ROOT).split("[\\s,]+"))
                if (!w.isEmpty())
                    out.add(w);
        return out;
    }

    private static boolean contains(String field, String lowerWord) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(lowerWord);
    }

    private static String sha1(String s) {
        if (s == null)
            return "";
        try {
            byte[] h = java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h)
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray())
                out.add(x.getAsInt());
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
