/*
 * Fetches content related to one problem by GET and parses up to four optional sections of the
 * reply into a SimilarContentData: a disease, an info channel, a list of similar problems and a
 * list of doctor recommendations. Each section is filled only when its key is present, so absent
 * sections stay null. Inside each section some keys are required and others are checked first. A
 * missing required key or a wrong type throws JSONException, and the whole parse then returns null
 * instead of partial data.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SimilarContentRequest extends Request
{
    private String problemId;

    public SimilarContentRequest(String problemId, RequestCallback callback)
    {
        super(callback);
        this.problemId = problemId;
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String content)
    {
        SimilarContentData data = new SimilarContentData();
        try
        {
            JSONObject json = new JSONObject(content);
            // The disease object must contain id, digest and name. If any one is missing, the
            // whole parse is aborted.
            if (json.has("disease"))
            {
                data.disease = new DiseaseInfo();
                JSONObject diseaseJson = json.getJSONObject("disease");
                data.disease.diseaseId = diseaseJson.getInt("id");
                data.disease.digest = diseaseJson.getString("digest");
                data.disease.diseaseName = diseaseJson.getString("name");
            }
            if (json.has("info_channel"))
            {
                data.infoChannel = new InfoChannel();
                JSONObject channelJson = json.getJSONObject("info_channel");
                data.infoChannel.image = channelJson.getString("info_channel_image");
                data.infoChannel.subType = channelJson.getString("info_channel_sub_type");
                data.infoChannel.type = channelJson.getString("info_channel_type");
                // The channel id arrives as an integer and is stored as text, so 305 becomes
                // "305". All six info_channel keys are required.
                data.infoChannel.channelId = String.valueOf(channelJson.getInt("info_channel_id"));
                data.infoChannel.digest = channelJson.getString("info_channel_digest");
                data.infoChannel.name = channelJson.getString("info_channel_name");
            }
            if (json.has("similar_problems"))
            {
                JSONArray problems = json.getJSONArray("similar_problems");
                // The list is created only when the key exists. An empty JSON array therefore
                // gives an empty list, while a missing key leaves the field null.
                data.similarProblems = new ArrayList();
                for (int i = 0; i < problems.length(); i++)
                {
                    SimilarProblem problem = new SimilarProblem();
                    JSONObject problemJson = problems.getJSONObject(i);
                    // The ask, collect_num, problem_id, is_collect and time keys are required for
                    // each problem. The other fields are read only when present and otherwise keep
                    // their defaults.
                    problem.ask = problemJson.getString("ask");
                    if (problemJson.has("answer"))
                        problem.answer = problemJson.getString("answer");
                    problem.collectNum = problemJson.getInt("collect_num");
                    problem.problemId = problemJson.getString("problem_id");
                    problem.isCollect = problemJson.getBoolean("is_collect");
                    if (problemJson.has("is_answer_audio"))
                        problem.isAnswerAudio = problemJson.getBoolean("is_answer_audio");
                    if (problemJson.has("clinic_title"))
                        problem.clinicTitle = problemJson.getString("clinic_title");
                    if (problemJson.has("doc_id"))
                        problem.docId = problemJson.getString("doc_id");
                    if (problemJson.has("doc_name"))
                        problem.docName = problemJson.getString("doc_name");
                    if (problemJson.has("image"))
                        problem.image = problemJson.getString("image");
                    if (problemJson.has("doc_hospital"))
                        problem.docHospital = problemJson.getString("doc_hospital");
                    problem.time = problemJson.getString("time");
                    // Problems are added in array order, so the list order matches the order in
                    // the reply.
                    data.similarProblems.add(problem);
                }
            }
            if (json.has("doctor_recommends"))
            {
                JSONArray recommends = json.getJSONArray("doctor_recommends");
                data.doctorRecommends = new ArrayList();
                for (int i = 0; i < recommends.length(); i++)
                {
                    DoctorRecommend recommend = new DoctorRecommend();
                    JSONObject recommendJson = recommends.getJSONObject(i);
                    if (recommendJson.has("doc_image"))
                        recommend.portraitUrl = recommendJson.getString("doc_image");
                    if (recommendJson.has("doc_name"))
                        recommend.doctorName = recommendJson.getString("doc_name");
                    if (recommendJson.has("title"))
                        recommend.title = recommendJson.getString("title");
                    if (recommendJson.has("hospital"))
                        recommend.hospital = recommendJson.getString("hospital");
                    // news_id is read as an integer, so a non-numeric value throws and aborts the
                    // parse even though the key is optional.
                    if (recommendJson.has("news_id"))
                        recommend.newsId = recommendJson.getInt("news_id");
                    // isGarsavioDoctor is set on both branches, so it is false whenever the key is
                    // absent. Every other recommendation field is optional and simply skipped when
                    // missing.
                    if (recommendJson.has("is_garsavio_doctor"))
                        recommend.isGarsavioDoctor = recommendJson.getBoolean("is_garsavio_doctor");
                    else
                        recommend.isGarsavioDoctor = false;
                    if (recommendJson.has("doc_title"))
                        recommend.docTitle = recommendJson.getString("doc_title");
                    if (recommendJson.has("doc_id"))
                        recommend.doctorId = recommendJson.getString("doc_id");
                    data.doctorRecommends.add(recommend);
                }
            }
        }
        catch (JSONException e)
        {
            // Returning null here discards sections already parsed, so callers never see
            // half-filled data from a failed reply.
            return null;
        }
        return new Response(data);
    }

    @Override
    public final String getPath()
    {
        // The problem id is inserted without encoding, so id 123 gives
        // /api/similar_content/?problem_id=123.
        return String.format("/api/similar_content/?problem_id=%s", new Object[] { this.problemId });
    }
}
