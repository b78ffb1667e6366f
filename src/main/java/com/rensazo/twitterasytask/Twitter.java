/*
 * A serializable list of tweets that adds nothing to ArrayList's behaviour.
 */
package com.rensazo.twitterasytask;

import java.util.ArrayList;

public class Twitter extends ArrayList<TwitterTweet>
{
    private static final long serialVersionUID = 1L;
}
