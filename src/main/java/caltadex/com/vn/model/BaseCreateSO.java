package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * Common type of the items a select popup can list: Plants, ShipTo, ShippingConditionsType,
 * Materials, TempTypeVehicle, TypeSupport and StatusSupport. It holds nothing itself.
 */
public abstract class BaseCreateSO implements Serializable {
}
