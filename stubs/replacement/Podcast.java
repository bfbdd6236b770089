// Stand-in server for the outside services the app calls, used by the app's start command and by the
// tests: the podcast REST API (programs, clips, access URLs) and the clips' audio files.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * programs.json holds {"programs": [program...]}, each program in the shape of ProgramDTO plus a
 * "clips" list in the shape of ClipDTO. Clips get programId, programSlug and programTitle from their
 * program, and a program without episodeTypeCount gets one counted from its clips' clipType.
 * The second path segment (the organisation id) may hold any value.
 */
final class Podcast {

    private final String baseUrl;
    private final List<JsonObject> programs = new ArrayList<>();
    private final List<JsonObject> clips = new ArrayList<>();
    private final SignIn signIn;

    Podcast(String baseUrl, JsonObject data, SignIn signIn) {
        this.baseUrl = baseUrl;
        this.signIn = signIn;
        for (JsonElement element : data.getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject().deepCopy();
            JsonArray programClips = program.has("clips") ? program.remove("clips").getAsJsonArray() : new JsonArray();
            JsonObject counts = new JsonObject();
            for (String type : List.of("full", "trailer", "bonus")) counts.addProperty(type, 0);
            for (JsonElement clipElement : programClips) {
                JsonObject clip = clipElement.getAsJsonObject().deepCopy();
                putIfAbsent(clip, "programId", program.get("programId"));
                putIfAbsent(clip, "programSlug", program.get("programSlug"));
                putIfAbsent(clip, "programTitle", program.get("title"));
                clips.add(clip);
                String type = clip.has("clipType") ? clip.get("clipType").getAsString().toLowerCase() : "";
                if (counts.has(type)) counts.addProperty(type, counts.get(type).getAsInt() + 1);
            }
            putIfAbsent(program, "episodeTypeCount", counts);
            programs.add(program);
        }
    }

    private static void putIfAbsent(JsonObject object, String name, JsonElement value) {
        if (!object.has(name)) object.add(name, value == null ? JsonNull.INSTANCE : value);
    }

    private JsonObject clip(String clipId) {
        for (JsonObject clip : clips) if (clip.get("clipId").getAsString().equals(clipId)) return clip;
        return null;
    }

    /** GET v1/content/{org}/programs[/{programId}?includeClips=] and v1/content/{org}/clips[/{clipId}][?max=]. */
    void content(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = ReplacementServer.params(exchange.getRequestURI().getRawQuery());
        // path: "", "v1", "content", org, kind[, id]
        String kind = path.length > 4 ? path[4] : "";
        String id = path.length > 5 ? path[5] : null;
        JsonObject response = new JsonObject();
        if (kind.equals("programs") && id == null) {
            response.add("programs", ReplacementServer.GSON.toJsonTree(programs));
        } else if (kind.equals("programs")) {
            JsonObject program = null;
            for (JsonObject candidate : programs) if (candidate.get("programId").getAsString().equals(id)) program = candidate;
            if (program == null) {
                ReplacementServer.error(exchange, 404, "unknown program " + id);
                return;
            }
            response.add("seasonCount", program.get("seasonCount"));
            if ("true".equals(query.get("includeClips"))) {
                JsonArray programClips = new JsonArray();
                for (JsonObject clip : clips) if (clip.get("programId").equals(program.get("programId"))) programClips.add(clip);
                response.add("clips", programClips);
            }
        } else if (kind.equals("clips") && id == null) {
            List<JsonObject> latest = new ArrayList<>(clips);
            latest.sort(Comparator.comparing((JsonObject clip) -> published(clip)).reversed());
            if (query.containsKey("max")) latest = latest.subList(0, Math.min(latest.size(), Integer.parseInt(query.get("max"))));
            response.add("clips", ReplacementServer.GSON.toJsonTree(latest));
        } else if (kind.equals("clips")) {
            response = clip(id);
            if (response == null) {
                ReplacementServer.error(exchange, 404, "unknown clip " + id);
                return;
            }
        } else {
            ReplacementServer.error(exchange, 404, "not found");
            return;
        }
        ReplacementServer.json(exchange, 200, response);
    }

    private static String published(JsonObject clip) {
        JsonElement published = clip.get("publishedUtc");
        return published == null || published.isJsonNull() ? "" : published.getAsString();
    }

    /** GET v1/access/{clipId} with X-Access-Token: the clip's audio URL, in the shape of AccessUrlDTO. */
    void access(HttpExchange exchange) throws IOException {
        String clipId = exchange.getRequestURI().getPath().substring("/v1/access/".length());
        JsonObject clip = clip(clipId);
        if (clip == null) {
            ReplacementServer.error(exchange, 404, "unknown clip " + clipId);
            return;
        }
        JsonElement requirement = clip.get("accessRequirement");
        // The app reads a missing requirement as free, and "Free" (any case) names it.
        boolean free = requirement == null || requirement.isJsonNull() || requirement.getAsString().equalsIgnoreCase("Free");
        if (!free && !signIn.hasAccess(exchange.getRequestHeaders().getFirst("X-Access-Token"))) {
            ReplacementServer.error(exchange, 401, "access required");
            return;
        }
        JsonObject response = new JsonObject();
        response.addProperty("audioUrl", baseUrl + "/audio/" + ReplacementServer.encode(clipId) + ".wav");
        ReplacementServer.json(exchange, 200, response);
    }

    /** GET audio/{clipId}.wav: a few seconds of a tone, pitched by the clip's place in the data. */
    void audio(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/audio/".length());
        JsonObject clip = name.endsWith(".wav") ? clip(name.substring(0, name.length() - 4)) : null;
        if (clip == null) {
            ReplacementServer.error(exchange, 404, "unknown audio " + name);
            return;
        }
        ReplacementServer.send(exchange, 200, "audio/wav", Tone.wav(330 + 55 * clips.indexOf(clip), 4));
    }
}
