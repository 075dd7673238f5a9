/*
 * Turns an action's value into tag updates handed to three abstract setters that subclasses
 * implement. acceptsArguments admits a non-null value that is a string, a list or a map. perform
 * treats a string as one device tag and a list as a set of device tags. It treats a map as channel
 * groups, named-user groups and device tags under the keys channel, named_user and device. The
 * forms are checked independently, HashSets drop duplicate tags, and perform always returns an
 * empty result.
 */
package push.tags;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import values.Action;

import actions.ActionArguments;
import actions.ActionResult;
import actions.BaseAction;

import text.StringUtils;

public abstract class TagUpdateAction extends BaseAction {

    @Override
    public final boolean acceptsArguments(@NonNull ActionArguments request) {
        if (request.value.action.isNull()) {
            return false;
        } else if (request.value.getString() != null) {
            return true;
        } else if (request.value.action.getList() != null) {
            return true;
        } else if (request.value.getMap() != null) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public final ActionResult perform(@NonNull ActionArguments request) {
        if (request.value.getString() != null) {
            HashSet<String> tags = new HashSet<>();
            tags.add(String.valueOf(request.value.getString()));
            setTags(tags);
        }

        // Non-string elements are skipped, and setTags is still called with an empty set when none
        // remain.
        if (request.value.action.getList() != null) {
            HashSet<String> tags = new HashSet<>();
            for (Action action: request.value.action.getList()) {
                if (action.getString() != null) {
                    tags.add(action.getString());
                }
            }
            setTags(tags);
        }

        if (request.value.getMap() != null) {
            HashMap<String, Set<String>> channelTags = new HashMap<>();
            // Example: channel {"a": ["x", 1], "": ["y"]} keeps only group a with tag x, since the
            // number is skipped and the empty group name is dropped, so setChannelTags receives
            // {a=[x]}.
            for (Map.Entry<String, Action> entry : request.value.getMap().opt("channel").optMap().getMap().entrySet()) {
                String group = entry.getKey();
                Set<String> tagSet = new HashSet<>();
                for (Action action : entry.getValue().optList().getValues()) {
                    // Like the list and device forms, group entries here are filtered on
                    // getString() != null.
                    if (action.getString() != null) {
                        tagSet.add(action.getString());
                    }
                }
                // A group is kept only if its name is non-empty and it has at least one string
                // tag; setChannelTags is not called when no group survives.
                if (!StringUtils.isEmpty(group) && !tagSet.isEmpty()) {
                    channelTags.put(group, tagSet);
                }
            }
            if (!channelTags.isEmpty()) {
                setChannelTags(channelTags);
            }
            HashMap<String, Set<String>> namedUserTags = new HashMap<>();
            for (Map.Entry<String, Action> entry : request.value.getMap().opt("named_user").optMap().getMap().entrySet()) {
                String group = entry.getKey();
                Set<String> tagSet = new HashSet<>();
                for (Action action : entry.getValue().optList().getValues()) {
                    if (action.getString() != null) {
                        tagSet.add(action.getString());
                    }
                }
                // Same rule as for channel groups, e.g. named_user {"b": []} yields no group and
                // no setNamedUserTags call.
                if (!StringUtils.isEmpty(group) && !tagSet.isEmpty()) {
                    namedUserTags.put(group, tagSet);
                }
            }
            if (!namedUserTags.isEmpty()) {
                setNamedUserTags(namedUserTags);
            }
            HashSet<String> tagSet = new HashSet<>();
            for (Action action : request.value.getMap().opt("device").optList()) {
                if (action.getString() != null) {
                    tagSet.add(action.getString());
                }
            }
            // Unlike the list form, the device list triggers setTags only when it holds at least
            // one string tag.
            if (!tagSet.isEmpty()) {
                setTags(tagSet);
            }
        }

        return ActionResult.empty();
    }

    public abstract void setChannelTags(@NonNull HashMap<String, Set<String>> tags);

    public abstract void setNamedUserTags(@NonNull HashMap<String, Set<String>> tags);

    public abstract void setTags(@NonNull HashSet<String> tags);
}
