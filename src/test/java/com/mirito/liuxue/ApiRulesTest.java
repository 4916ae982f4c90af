/*
 * Calls the API client directly against the stub server, with no activity, to check three things:
 * cursor paging of the latest messages, result codes and their messages for verification, login
 * and nickname updates, and how empty and unreadable server answers come back. Each test logs in
 * with its own phone number through AppTestBase.login, which also stores that user as the app's
 * current user.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.ApiResult;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.xml.XmlParseException;

import java.util.List;

import org.junit.Test;

/** The rules of the API layer: paging by the last id, result codes, and empty or unreadable answers. */
public class ApiRulesTest extends AppTestBase {

    /**
     * Gives the cursor for the next page, which is the message id of the last entry. An empty list
     * throws, because the index would be -1.
     */
    static String lastId(List page) {
        return ((Message) page.get(page.size() - 1)).getMessageId();
    }

    @Test
    public void pagesGoBackFromTheLastIdAndAShortPageEnds() {
        String user = login("13800000031");
        // Posts twelve bodies, 帖子1 to 帖子12. The assertions read each body back through getAvatar.
        for (int i = 1; i <= 12; i++) LiuxueApi.uploadMessage(user, "", null, "帖子" + i, "");
        // With cursor "0" and a page size of 10, the first page holds 帖子12 down to 帖子3, which
        // leaves exactly two posts for the next page.
        List first = LiuxueApi.getLatestMessages(user, 0, 10, "0");
        assertEquals(10, first.size());
        assertEquals("帖子12", ((Message) first.get(0)).getAvatar());
        List second = LiuxueApi.getLatestMessages(user, 0, 10, lastId(first));
        assertEquals(2, second.size());
        assertEquals("帖子1", ((Message) second.get(1)).getAvatar());
        // Ids fall as the pages go back, so the next page starts strictly below the previous
        // page's last id.
        assertTrue(Integer.parseInt(((Message) second.get(0)).getMessageId()) < Integer.parseInt(lastId(first)));
    }

    @Test
    public void resultCodesCarryTheirMessages() {
        // An invalid phone number gets a result code whose message is the generic other-error
        // text.
        assertEquals("其他错误", LiuxueApi.getVerificationCode("123").getResultCode().getMessage());
        LiuxueApi.getVerificationCode("13800000032");
        // Picks whichever of the two codes differs from the one the server sent, so this login
        // attempt can never match. The server answers it with code "3".
        ApiResult wrong = LiuxueApi.login("13800000032", "000000".equals(server.lastSmsCode("13800000032")) ? "111111" : "000000");
        assertEquals("3", wrong.getResultCode().getCode());
        String first = login("13800000032");
        assertEquals("0", LiuxueApi.updateUserInfo(first, "", "同名", 1).getResultCode().getCode());
        // A second user who asks for the same nickname gets the nickname-taken message.
        ApiResult taken = LiuxueApi.updateUserInfo(login("13800000033"), "", "同名", 1);
        assertEquals("此昵称太受欢迎，已有人抢了", taken.getResultCode().getMessage());
    }

    @Test
    public void emptyAnswersGiveNothingAndUnreadableOnesThrow() {
        String user = login("13800000034");
        // Unknown ids give null for user info and message detail, and an empty list for replies,
        // not an exception.
        assertNull(LiuxueApi.getUserInfo("777"));
        assertNull(LiuxueApi.getMessageDetail(user, "777"));
        assertEquals(0, LiuxueApi.getMessageReplies(user, "777", 10, "0").size());
        // Each call must throw XmlParseException. fail() is reached only if the call returns, and
        // the AssertionError it throws is not caught, so the test stops there.
        for (Runnable call : new Runnable[] {
                () -> LiuxueApi.getTags("999"), // unknown user: 400 with an empty body
                () -> LiuxueApi.getDigestMessages(user, 10, null)}) { // a cursor that is not a number
            try {
                call.run();
                fail();
            } catch (XmlParseException expected) {
            }
        }
    }
}
