/*
 * Holds a list of on-device model entries and converts it to and from JSON through JsonMapParser.
 * Equality and hashing treat the entries as a set.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators;

import com.dortelor.sdk.util.JsonDeserializable;
import com.dortelor.sdk.util.JsonMapParser;
import com.dortelor.sdk.util.JsonSerializable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class OnDeviceMLModels implements JsonSerializable, JsonDeserializable {

    /**
     * Stays null after the no-arg constructor until fromJson fills it.
     */
    private List<MLModelEntry> models;

    public OnDeviceMLModels() {
    }

    public OnDeviceMLModels(List<MLModelEntry> models) {
        this.models = models;
    }

    public List<MLModelEntry> getModels() {
        return models;
    }

    @Override
    public String toJson() throws JSONException {
        List<JsonSerializable> jsonLocations = new ArrayList<>();
        jsonLocations.addAll(models);
        return JsonMapParser.serialize(jsonLocations);
    }

    @Override
    public void fromJson(String string) throws JSONException {
        // Replaces the whole list with the parsed entries rather than merging into it.
        models = JsonMapParser.parse(string, null, MLModelEntry.class);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OnDeviceMLModels)) {
            return false;
        }

        OnDeviceMLModels other = (OnDeviceMLModels) obj;
        // Both lists become HashSets, so order and duplicates are ignored. For example, [a, a, b]
        // equals [b, a], because both give the set {a, b}, with the same size and contents.
        Set<MLModelEntry> models = new HashSet<>(this.models);
        Set<MLModelEntry> otherModels = new HashSet<>(other.models);
        return models.size() == otherModels.size() && models.containsAll(otherModels);
    }

    @Override
    public int hashCode() {
        // Hashes the same set form that equals compares, so objects equal by set contents get
        // equal hashes. A null list hashes to 0.
        return models == null ? 0 : new HashSet<>(models).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnDeviceMLModels{");
        sb.append("models=");
        sb.append(models);
        sb.append('}');
        return sb.toString();
    }
}
