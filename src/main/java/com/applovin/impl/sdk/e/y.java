/*
 * Builds a JSON body of up to three identifier tokens, each switched on by its own boolean setting
 * read through f, then lets a subclass add its own fields. A second path wraps a given payload
 * into a POST request whose endpoint strings come from the subclass's a(). It hands that request
 * to a response task that passes both outcomes straight to the caller's callback, and queues the
 * task through f.M().
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.network.b_2;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.p;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public abstract class y extends a {
   public y(String str, p sdk) {
      super(str, sdk);
   }

   public JSONObject i() {
      JSONObject deviceInfo = new JSONObject();

      // 1. CUID
      String cuid = f.o();
      // The cuid is added only when its setting is on and the string is valid; the two random
      // tokens below check only their setting.
      if (f.a(com.applovin.impl.sdk.c.b_2.dK).booleanValue() && StringUtils.isValidString(cuid)) {
         JsonUtils.putString(deviceInfo, "cuid", cuid);
      }

      // 2. Random Compass Token
      if (f.a(com.applovin.impl.sdk.c.b_2.dM).booleanValue()) {
         JsonUtils.putString(deviceInfo, "compass_random_token", f.p());
      }

      // 3. Random AppLovin Token
      if (f.a(com.applovin.impl.sdk.c.b_2.dO).booleanValue()) {
         JsonUtils.putString(deviceInfo, "applovin_random_token", f.q());
      }

      // 4. Additional implementation-specific fields
      a(deviceInfo);

      return deviceInfo;
   }

   /**
    * Fill specific payload information that child classes want added to the request body.
    */
   public abstract void a(JSONObject jSONObject);

   public abstract String a();

   public abstract int h();

   public void a(JSONObject payload, final b_2.c_2<JSONObject> callback) {
      c_2 request = ((c_2.a) c_2.a(f).a(com.applovin.impl.sdk.utils.i.a(a(), f)).c(com.applovin.impl.sdk.utils.i.b(a(), f)).a(com.applovin.impl.sdk.utils.i.e(f)).b("POST").a(payload).d(f.a(com.applovin.impl.sdk.c.b_2.fl).booleanValue())).a((Object) new JSONObject()).a(h()).a();
      // Both overrides forward their arguments unchanged, so the callback sees exactly what the
      // task reports.
      u<JSONObject> responseTask = new u<JSONObject>(request, f) {
         @Override
         public void a(int i, String str, JSONObject jSONObject) {
            callback.a(i, str, jSONObject);
         }

         @Override
         public void a(JSONObject jSONObject, int i) {
            callback.a(jSONObject, i);
         }
      };
      responseTask.a(com.applovin.impl.sdk.c.b_2.bg);
      responseTask.b(com.applovin.impl.sdk.c.b_2.bh);

      f.M().a(responseTask);
   }

   public void a(int statusCode) {
      com.applovin.impl.sdk.utils.i.a(statusCode, f);
   }
}
