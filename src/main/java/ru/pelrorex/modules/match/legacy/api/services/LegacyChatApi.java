/*
 * Reads a match chat and posts chat messages through a Retrofit Service built once in the
 * constructor. getMatchChat returns the decoded MatchChat directly. send instead takes the raw
 * response body, tries to parse it with Gson as a Message and turns the outcome into a SendResult.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.match.legacy.api.model.chat.MatchChat;

public class LegacyChatApi {

  private final Service service;
  private final Gson gson;

  @Inject
  public LegacyChatApi(Retrofit retrofit, Gson gson) {
    this.gson = gson;
    service = retrofit.create(Service.class);
  }

  public MatchChat getMatchChat(long matchId) throws Exception {
    return ApiHelper.execute(service.get(matchId));
  }

  public SendResult send(long matchId, String message) throws Exception {
    // Every message is posted with chat_type fixed to "match".
    ResponseBody body = ApiHelper.execute(service.add(matchId, message, "match"));

    String bodyString;
    Message messageObject = null;
    try {
      bodyString = body.string();

      try {
        // A body that is not a JSON Message throws JsonSyntaxException, which is swallowed, so
        // messageObject stays null and the send counts as failed.
        messageObject = gson.fromJson(bodyString, Message.class);
      } catch (JsonSyntaxException e) {
      }
    } catch (IOException e) {
      body.close();
      throw e;
    }

    // Есть ошибка - тогда не парсится
    if (messageObject != null && messageObject.matchId == matchId) {
      return new SendResult(true);
    } else {
      return new SendResult(false,
        "Unauthorized user".equals(bodyString));
    }
  }

  public interface Service {
    @GET("/stat/export/iphone/match_chat.json")
    Call<MatchChat> get(@Query("id") long matchId);

    @GET("/stat/export/iphonechat/add")
    Call<ResponseBody> add(@Query("match_id") long matchId, @Query("message") String message,
                           @Query("chat_type") String chatType);
  }

  static class Message {
    long matchId;
  }

  public static class SendResult {
    public final boolean isSuccess;
    public final boolean isUnauthorized;

    public SendResult(boolean isSuccess) {
      this(isSuccess, false);
    }

    public SendResult(boolean isSuccess, boolean isUnauthorized) {
      this.isSuccess = isSuccess;
      this.isUnauthorized = isUnauthorized;
    }
  }
}
